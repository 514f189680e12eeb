package ibm.appauthor;

/**
 * Base undoable action whose Do, undo and clear do nothing.
 */
public class IBMUndoableTask {
	public static String copyright() {
		return "Copyright 1996,1997 IBM Corp.";
	}
	String description = new String();
	
	void Do(IBMAppPanel pnl) {
		
	}
	void undo(IBMAppPanel pnl) {
		
	}
	void clear() {
		
	}
}
