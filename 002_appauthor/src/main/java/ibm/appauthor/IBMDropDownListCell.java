/*
 * Edits a cell's text by choosing from a list of strings, shown in the controller's shared
 * IBMGridChoice placed over the cell. With a list, editMe runs prepareToEdit, which scrolls the
 * cell into view, focuses it and hides it. It then fills the choice and preselects the current
 * text. Without a list it only selects the cell.
 */
package ibm.appauthor;

import java.awt.Label;
import java.util.Enumeration;
import java.util.Vector;

public class IBMDropDownListCell extends IBMDirectEditCell {
private Vector stringItems;

public static String copyright() {
	return "Copyright 1996,1997 Example Software Ltd.";
	}

public IBMDropDownListCell(String text, int justification, int width, int height, Vector entries) {
	super(text, justification, width, height);
	// The starting text must be one of the entries, which lets the later select call on the choice
	// find it.
	IBMAssert.assert_(entries.contains(text()));
	singleClickPolicy(CLICK_POLICY_EDIT_ENTRY_FIELD);
	stringItems = entries;
	}

public IBMDropDownListCell(String text, int justification, Vector entries) {
	this(text, justification, 10, 10, entries);
	}

public IBMDropDownListCell(String text, Vector entries) {
	this(text, Label.LEFT, entries);
	}

/**
 * Leaves stringItems null and marks the cell blank, so editMe only selects the cell until a list
 * is set.
 */
public IBMDropDownListCell() {
	super("");
	singleClickPolicy(CLICK_POLICY_EDIT_ENTRY_FIELD);
	blank(true);
	}

/*
 * The cell keeps the caller's Vector itself, not a copy.
 */
public Vector stringItems(Vector stringItems_) {
	stringItems = stringItems_;
	return stringItems_;
	}

public Vector stringItems() {
	return stringItems;
	}

public void editMe() {
	if (stringItems != null) {  
		super.prepareToEdit();
		showGridChoice();
		}
	else selectMe();
	}

private void showGridChoice() {
	IBMGridChoice gridChoice = myParent.getChoice();
	inFocus(true);
	gridChoice.setBounds(getBounds());
	// Each entry is appended to the shared choice in list order before the current text is
	// selected.
	Enumeration comboItems = stringItems.elements();
	while (comboItems.hasMoreElements())
		gridChoice.addItem((String)comboItems.nextElement());
	gridChoice.select(text());
	gridChoice.show(this);
	}
}
