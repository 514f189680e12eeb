package ibm.appauthor;

import java.util.Vector;

/**
 * How an IBMDatabase shows the records of its query. The parts of a custom form are kept by name
 * and looked up in the open app.
 */
public class IBMDbForm {
	IBMDatabase database;
	int presentationStyle;

public int getPresentationStyle() {
	return presentationStyle;
	}

/**
 * 0 free form, 1 list, 4 custom.
 */
public void setPresentationStyle(int presentationStyle) {
	this.presentationStyle = presentationStyle;
	}

/**
 * Only a custom form keeps the column to part choices; any other form drops them.
 */
public void setCustomForm(Vector cols, Vector parts, Vector readMethods, Vector writeMethods, Vector consoleAddMethods, Vector consoleClearMethods, Vector valueTypes) {
	}

public Object partForCustomKey(String col) {
	return null;
	}

public Object findPartNamed(String name) {
	if (IBMGlobals.composer == null) return null;
	return IBMUtil.findPartNamed(IBMGlobals.composer.currentlyOpenAppPanel(), name);
	}
}
