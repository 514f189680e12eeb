package ibm.appauthor;

import java.util.Vector;

/**
 * A form that shows each column of the query in a part of the app. The vectors run in step: entry
 * i of each belongs to column cols[i]; "*" stands for a method the part does not have.
 */
public class IBMDbCustomForm extends IBMDbForm {
	Vector cols = new Vector();
	Vector parts = new Vector();
	Vector readMethods = new Vector();
	Vector writeMethods = new Vector();
	Vector consoleAddMethods = new Vector();
	Vector consoleClearMethods = new Vector();
	Vector valueTypes = new Vector();

public void setCustomForm(Vector cols, Vector parts, Vector readMethods, Vector writeMethods, Vector consoleAddMethods, Vector consoleClearMethods, Vector valueTypes) {
	this.cols = cols;
	this.parts = parts;
	this.readMethods = readMethods;
	this.writeMethods = writeMethods;
	this.consoleAddMethods = consoleAddMethods;
	this.consoleClearMethods = consoleClearMethods;
	this.valueTypes = valueTypes;
	}

public Object partForCustomKey(String col) {
	int i = cols.indexOf(col);
	return i < 0 ? null : findPartNamed((String)parts.elementAt(i));
	}
}
