/*
 * Shows the short names of a fixed list of part classes in an AWT List and, when an entry is
 * selected while the list is enabled, passes that entry's full class name to the composer's
 * loadPart. The list starts disabled, and disableLoading clears any selection first.
 */
package ibm.appauthor;

import java.awt.BorderLayout;
import java.awt.List;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Lists the parts a user can load; choosing one loads it into the composer.
 */
class IBMPartsPalette extends IBMWindow implements ItemListener {
	static final String[] partNames = {
		"java.awt.Button", "java.awt.Label", "java.awt.TextField", "java.awt.Checkbox", "java.awt.List",
		"ibm.appauthor.IBMTickerTape", "ibm.appauthor.IBMDatabase"
	};
	List parts = new List();

public IBMPartsPalette() {
	super(IBMBeanSupport.getString(IBMStrings.PartsPaletteTitle));
	setLayout(new BorderLayout());
	// Each entry is the text after the last dot, so "java.awt.Button" shows as "Button", and list
	// index i stays paired with partNames[i].
	for (int i = 0; i < partNames.length; i++) parts.add(partNames[i].substring(partNames[i].lastIndexOf('.') + 1));
	parts.addItemListener(this);
	parts.addKeyListener(IBMGlobals.composer);
	add("Center", parts);
	disableLoading();
	}

void enableLoading() {
	parts.setEnabled(true);
	}

void disableLoading() {
	partUnloaded();
	parts.setEnabled(false);
	}

void partUnloaded() {
	if (parts.getSelectedIndex() != -1) parts.deselect(parts.getSelectedIndex());
	}

public void itemStateChanged(ItemEvent e) {
	if (e.getStateChange() == ItemEvent.SELECTED && parts.isEnabled())
		IBMGlobals.composer.loadPart(partNames[parts.getSelectedIndex()]);
	}
}
