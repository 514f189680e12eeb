package ibm.appauthor;

import java.awt.Panel;

/**
 * Holds the open app's edit part on the nonvisual surface.
 */
class IBMMatte extends Panel {

IBMMatte() {
	IBMPositionLayout layout = new IBMPositionLayout();
	setLayout(layout);
	IBMUtil.addTransformLayer(layout, this);
	}
}
