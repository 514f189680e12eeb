package ibm.appauthor;

/**
 * Bean feature names the composer looks for; they are never shown to a user.
 */
class IBMPrivateStrings {
	static final String TextVar = "text";
	static final String LabelVar = "label";
	static final String StateVar = "state";
	static final String AddItemAction = "addItem";
	static final String ClearAction = "removeAll";
}
