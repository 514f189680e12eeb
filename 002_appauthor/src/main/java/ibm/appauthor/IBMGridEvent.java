package ibm.appauthor;

import java.awt.event.InputEvent;
import java.util.EventObject;

/**
 * A grid event: the cell it concerns and an int, the key code that moved to the cell, the mouse
 * event id of a click, or 0. The input event that caused it is not kept.
 */
public class IBMGridEvent extends EventObject {
	private IBMFixedCell cell;
	private int id;

public IBMGridEvent(Object source, IBMFixedCell cell, int id, InputEvent inputEvent) {
	super(source);
	this.cell = cell;
	this.id = id;
	}

public IBMFixedCell getCell() {
	return cell;
	}

public int getID() {
	return id;
	}
}
