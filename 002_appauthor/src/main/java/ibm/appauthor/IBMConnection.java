package ibm.appauthor;

/**
 * A connection from an event of one part to an action of another, both parts known by name.
 */
class IBMConnection {
	String sourceName;
	String eventName;
	String targetName;
	String actionName;

IBMConnection(String sourceName, String eventName, String targetName, String actionName) {
	this.sourceName = sourceName;
	this.eventName = eventName;
	this.targetName = targetName;
	this.actionName = actionName;
	}

/**
 * The line the connections page shows, such as "button1.actionPerformed -> label1.setText".
 */
public String toString() {
	return sourceName + "." + eventName + " -> " + targetName + "." + actionName;
	}
}
