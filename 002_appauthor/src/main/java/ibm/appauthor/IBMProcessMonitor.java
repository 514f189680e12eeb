package ibm.appauthor;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 *  Class that loops reading a process's stdout and stderr until the process
 *  dies.
 */
public class IBMProcessMonitor implements Runnable {
	public static String copyright() {
		return "Copyright 1996,1997 Example Corp.";
	}

	Process p;
	/**
	 * One per monitor, so runs on different threads do not share it. The stdout reader sets it to
	 * 1 on an "exception:" line, and execAndWaitUntilDone reads it after the run.
	 */
	int returnVal;
	Thread errThread, outThread;
	int stdOutDebugLevel = 1, stdErrDebugLevel = 1;

	// convenience method for the very common case of having a process
	// that runs to completion; starts the process and waits for it 
	// to finish; prints the stdout and stderr to the console at debug
	// level 1, and returns the process's exit value if it is non-zero,
	// else 1 if the process printed a line starting with "exception:",
	// else 0; -1 if the process could not be started
	public static int execAndWaitUntilDone(final String runString) {
		return execAndWaitUntilDone(runString, 1, 1);
	}

	/**
	 * Note the argument order: the stderr level comes first, then the stdout level, matching the
	 * constructor.
	 */
	public static int execAndWaitUntilDone(final String runString, final int stdErrDebugLevel, final int stdOutDebugLevel) {
		IBMProcessMonitor mon = new IBMProcessMonitor(stdErrDebugLevel, stdOutDebugLevel);
		int retval;
		try {
			mon.execProcess(runString);
			String message = IBMAssert.SynchronousExec;
			if (IBMRuntime.IBMDebugLevel >= 2)
				System.out.println(message);
			if (mon.p != null)
				mon.p.waitFor();
			mon.outThread.join();
			mon.errThread.join();
		}
		catch (Exception e) {
			if (mon.p == null)
				return -1;
		}
		String message = IBMAssert.ProcessComplete + mon.p.exitValue();
		if (IBMRuntime.IBMDebugLevel >= 2)
				System.out.println(message);
		retval = mon.returnVal;
		// A non-zero exit code takes precedence over the "exception:" marker.
		if (mon.p != null && mon.p.exitValue() != 0) { // assume that if the process returned an error, we don't want to report one specific to this exception processing
			retval = mon.p.exitValue();
		}
		return retval;
	}
	
	public IBMProcessMonitor(int stdErrDebugLevel, int stdOutDebugLevel) {
		this.stdErrDebugLevel = stdErrDebugLevel;
		this.stdOutDebugLevel = stdOutDebugLevel;
	}

	public void execProcess(final String runString) throws Exception {
		p = Runtime.getRuntime().exec(runString);
		p.getOutputStream().close();
		// The started thread becomes the stdout reader and spawns a second thread for stderr. Both
		// pipes are therefore drained at the same time, and a full buffer on either cannot stall
		// the child.
		outThread = new Thread(this);
		outThread.start();
	}

	public void run() {
		if (p != null) {
			try {
				BufferedReader br;
				// errThread is assigned before it starts, so the second thread recognizes itself
				// here; any other thread takes the stdout branch.
				if (Thread.currentThread() == errThread) {
					br = new BufferedReader(new InputStreamReader(p.getErrorStream()));
				}
				else {
					errThread = new Thread(this);
					errThread.start();
					br = new BufferedReader(new InputStreamReader(p.getInputStream()));
				}
				String s;
				while ((s = br.readLine()) != null) { 
					if (Thread.currentThread() != errThread) {
						if (IBMRuntime.IBMDebugLevel >= stdOutDebugLevel)
							System.out.println(s);
						// Only stdout lines are checked, and the prefix match is case-sensitive.
						if (s.startsWith("exception:")) {
							returnVal = 1;
						}
					}
					else if (IBMRuntime.IBMDebugLevel >= stdErrDebugLevel) {
						System.out.println(s);
					}
				}
				br.close();
			} catch (Exception e) {
				if (IBMRuntime.IBMDebugLevel >= 1)
					System.out.println(e);
			}
		}
		if (Thread.currentThread() != errThread)  {
			String message = IBMAssert.StdOutClosed;
			if (IBMRuntime.IBMDebugLevel >= 2)
				System.out.println(message);
		}
		else {
			String message = IBMAssert.StdErrClosed;
			if (IBMRuntime.IBMDebugLevel >= 2)
				System.out.println(message);
		}
		Thread.currentThread().stop();
	}
}
