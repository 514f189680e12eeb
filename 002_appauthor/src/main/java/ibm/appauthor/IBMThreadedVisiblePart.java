package ibm.appauthor;

/**
 * A visual part that runs a thread of its own. The composer starts such parts when preview turns
 * on and stops them when it turns off.
 */
interface IBMThreadedVisiblePart {
	void start();
	void stop();
}
