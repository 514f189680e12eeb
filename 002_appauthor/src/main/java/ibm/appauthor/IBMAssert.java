/*
 * Message prefixes for diagnostic output about windows, focus and child processes, and assert_,
 * which throws IllegalStateException when its condition is false.
 */
package ibm.appauthor;

class IBMAssert {
	static final String AddingWindow = "Adding window: ";
	static final String RemovingWindow = "Removing window: ";
	static final String FocusEventTarget = "Focus event target: ";
	static final String ProcessComplete = "Process complete, exit value: ";
	static final String StdOutClosed = "Process stdout closed";
	static final String StdErrClosed = "Process stderr closed";
	static final String SynchronousExec = "Waiting for process";

static void assert_(boolean condition) {
	if (!condition) throw new IllegalStateException("Assertion failed");
	}
}
