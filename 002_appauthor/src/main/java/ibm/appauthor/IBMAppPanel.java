package ibm.appauthor;

import java.awt.Color;
import java.awt.Panel;
import java.util.Vector;

/**
 * The app being composed; kind is the New dialog's label for it (Applet, Window, Dialog, Panel).
 */
class IBMAppPanel extends Panel {
	String kind;
	Vector nonvisualParts = new Vector();
	/**
	 * Parallel to nonvisualParts while an app is being opened, null afterwards.
	 */
	Vector nonvisualPartsEditConstraints;

public IBMAppPanel(String kind) {
	this.kind = kind;
	setBackground(Color.white);
	}
}
