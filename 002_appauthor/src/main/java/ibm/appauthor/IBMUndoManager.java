/*
 * A single-level undo/redo manager for an IBMAppPanel. It holds at most one IBMUndoableTask, and
 * two flags record whether that task was last done or undone. submit replaces any earlier task, so
 * only the latest action can be undone. Every change marks the composer as changed, and clear
 * refreshes its Edit menu.
 */
package ibm.appauthor;

public class IBMUndoManager {

public static String copyright() {
	return "Copyright 1996,1997 IBM Corp.";
}
IBMAppPanel appPanel;
IBMUndoableTask task;
private boolean did = false;
private boolean undid = false;

//-----------------------------
//      canRedo
//-----------------------------
boolean canRedo() {
	// Both the task and appPanel must be present; otherwise redo is reported as unavailable
	// whatever the flag says.
	if (task != null && appPanel != null) {
		return undid;
	}
	else {
		return false;
	}
}

//-----------------------------
//      canUndo
//-----------------------------
boolean canUndo() {
	if (task != null && appPanel != null) {
		return did;
	}
	else {
		return false;
	}
}

//-----------------------------
//      clear
//-----------------------------
void clear() {
	if (task != null) {
		task.clear();         //clear the undoable task
		task = null;
	}

	did = false;
	undid = false;
	IBMGlobals.composer.menuBar.updateEditMenu();
}

//-----------------------------
//      submit
//-----------------------------
void submit(IBMUndoableTask task) {
	// clear calls the old task's clear before this one replaces it, so only one step of history is
	// kept.
	this.clear();       //clear anything preceding
	this.task = task;
	this.task.Do(appPanel);
	did = true;
	undid = false;	
	//  also set the Composer's changes flag
	IBMGlobals.composer.setChanged(true);
}

//-----------------------------
//      redo
//-----------------------------
void redo() {
	if (canRedo()) {
		// Only possible right after undo, since undid is set only there; redo then switches the
		// flags back so that undo is allowed again.
		task.Do(appPanel);
		did = true;
		undid = false;
		IBMGlobals.composer.setChanged(true);
	}
}

//-----------------------------
//      undo
//-----------------------------
void undo() {
	if (canUndo()) {
		task.undo(appPanel);
		did = false;
		undid = true;
		IBMGlobals.composer.setChanged(true);
	}
}

//-----------------------------
//		 	redoDescription
//-----------------------------
String redoDescription() {
	if (canRedo()) {
		return task.description;
	} else {
		// With nothing to redo, an empty string is returned rather than null.
		return new String();
	}
}

//-----------------------------
//         undoDescription
//-----------------------------
String undoDescription() {
	if (canUndo()) {
		return task.description;
	} else {
		return new String();
	}
}
}
