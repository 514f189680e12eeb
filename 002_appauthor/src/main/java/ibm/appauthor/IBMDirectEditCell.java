package ibm.appauthor;

import java.awt.Label;

/**
  * A text cell that is edited in place through the shared grid text field
  * of its parent controller.
  */


public class IBMDirectEditCell extends IBMTextCell {


public static String copyright() {
	return "Copyright 1996,1997 Example Software Ltd.";
	}

public IBMDirectEditCell(String s, int alignment, int width, int height) {
	super(s, alignment, width, height);
	singleClickPolicy(CLICK_POLICY_EDIT_ENTRY_FIELD);
	editable(true);
	}

public IBMDirectEditCell(String s, int alignment) {
	this(s, alignment, 10, 10);
	}

public IBMDirectEditCell(String s) {
	this(s, Label.LEFT);
	}

public IBMDirectEditCell() {
	this("");
	}

/**
 * Scrolls the cell into view and hides it, then lays the shared text field over it.
 */
public void editMe()
	{
	prepareToEdit();
	showGridTextField();
	}

protected void prepareToEdit() {
	myParent.myParent().makeVisible(getBounds());

	// Mark the cell focused and hide it while the edit field covers it.
	inFocus(true);
	setVisible(false);
	}

protected void showGridTextField() {
	IBMGridTextField gridTextField = myParent.getTextField();
	// The text field takes the cell's location and size, so it covers the cell exactly.
	gridTextField.setLocation(this.getLocation().x, this.getLocation().y);
	gridTextField.setSize(getSize());
	gridTextField.setText(text());
	gridTextField.show(this, true);
	}

/**
 * val must be a String, or the cast throws ClassCastException; the cell is shown again and then
 * reports the edit as complete.
 */
public void updateAndShow(Object val) {
	text((String)val);
	setVisible(true);
	selectMe();
	cellEditComplete();
	}
}
