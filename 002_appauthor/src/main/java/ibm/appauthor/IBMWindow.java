package ibm.appauthor;

import java.awt.Dialog;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * The IBMWindow class is a non-modal dialog owned by the composer that keeps
 * itself in the global window list while it has focus.
 */

public abstract class IBMWindow extends Dialog implements FocusListener, WindowListener {

public IBMWindow(String title) {
	// Non-modal dialog owned by the composer frame.
	super(IBMGlobals.composer, title, false);
	// Creates the native peer before any listener is attached.
	addNotify();
	addFocusListener (this);
	addWindowListener (this);
}

public static String copyright() {return "Copyright 1996,1997 IBM Corp.";}


/**
 * EventHandler for IBMWindow window focus gained events.
 */
public void focusGained(FocusEvent evt) {
	// Only focus changes on this dialog itself update the global window list.
	if (evt.getSource() == this) {
		IBMGlobals.windows.addElement(this);
		String message = IBMAssert.AddingWindow + this;
		if (IBMRuntime.IBMDebugLevel >= 4) System.out.println(message);
	}
}

/**
 * EventHandler for IBMWindow window focus lost events.
 */
public void focusLost(FocusEvent evt) {
	// removeElement drops only the first matching entry and does nothing if this window is absent.
	if (evt.getSource() == this) {
		IBMGlobals.windows.removeElement(this);
		String message = IBMAssert.RemovingWindow + this;
		if (IBMRuntime.IBMDebugLevel >= 4) System.out.println(message);
	}
}

/**
 * EventHandler for IBMWindow window closing events.
 */
public void windowClosing(WindowEvent evt) {
	if (this == evt.getSource()) {
		// Closing only hides the dialog; it is not disposed here.
		setVisible(false);
	}
}

protected void finalize() throws Throwable {
	String message = IBMRuntime.GCTrace + getClass();
	// The GC trace prints from debug level 3, while the focus messages need level 4.
	if (IBMRuntime.IBMDebugLevel >= 3) {
		System.out.println(message);
	}
	// The superclass finalizer always runs, even when nothing is printed.
	super.finalize();
}

public void windowOpened(WindowEvent e){}
public void windowIconified(WindowEvent e){}
public void windowDeiconified(WindowEvent e){}

/**
 * Update the Window menu.
 */
public void windowClosed(WindowEvent e) {
	// Refreshes the Window menu once this window is gone.
	IBMGlobals.composer.menuBar.updateWindowMenu();
}

public void windowActivated(WindowEvent e){}

/**
 * Update the Window menu.
 */
public void windowDeactivated(WindowEvent e) {
	IBMGlobals.composer.menuBar.updateWindowMenu();
}

}
