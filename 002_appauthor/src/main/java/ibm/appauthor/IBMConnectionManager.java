package ibm.appauthor;

/**
 * Hears the changes to parts that the shown connections depend on.
 */
class IBMConnectionManager {
	private static IBMConnectionManager connectionManager = new IBMConnectionManager();

static IBMConnectionManager getConnectionManager() {
	return connectionManager;
	}

/**
 * Called before the layout is installed in the bean; the composer may not have made its details
 * window yet.
 */
void beanLayoutChanged(Object bean, IBMLayoutManager layout) {
	if (IBMComposer.detailsWindow != null)
		IBMComposer.detailsWindow.refreshConnections();
	}
}
