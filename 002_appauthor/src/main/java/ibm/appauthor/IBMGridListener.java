package ibm.appauthor;

import java.util.EventListener;

/**
 * What a grid's cells report: a cell entered (selected), a cell to be edited, an edit completed
 * or cancelled, and every key pressed in a cell.
 */
public interface IBMGridListener extends EventListener {
	public void cellEntered(IBMGridEvent evt);
	public void cellEditing(IBMGridEvent evt);
	public void cellEditComplete(IBMGridEvent evt);
	public void cellEditCancelled(IBMGridEvent evt);
	public void cellKeyPressed(IBMGridEvent evt);
}
