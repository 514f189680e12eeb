/*
 * Provides a resizable AWT dialog base. Its ok and cancel paths each store a result code, hide the
 * dialog and dispose it. After addNotify, Escape and Enter reach keyPressed from the dialog and
 * from every leaf component that shouldListenToThisComponent admits, so these keys run cancel or
 * ok from most fields; closing the window also cancels. Focus changes add the dialog to the shared
 * IBMGlobals.windows list or remove it. Closing or deactivation asks the composer's menu bar to
 * refresh its window menu.
 */
package ibm.appauthor;

import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class IBMDialog extends Dialog 
	implements KeyListener, WindowListener, FocusListener {
	/**
	 * Stays -1 until ok stores 10000 or cancel stores 10001, so -1 tells a caller that neither
	 * path ran.
	 */
	private int returnValue = -1;

public static String copyright() {
	return "Copyright 1996,1997 Example Software Ltd.";
	}

/**
 * Uses IBMGlobals.composer as the owner frame.
 */
public IBMDialog(String title, boolean modal) {
	this(IBMGlobals.composer, title, modal);
	}

public IBMDialog(Frame parent, String title, boolean modal) {
	super(parent, title, modal);
	setResizable(true);
	addWindowListener(this);
	addKeyListener(this);
	addFocusListener(this);
	}

public void initialize() {
	initialize(true);
	}

public void initialize(boolean packFlag) {
	if (packFlag) {
		pack();
		// Shrink the dialog to its minimum size after packing.
		setSize(getMinimumSize());
		}
	}

/**
 * The code is stored before hiding because hiding a modal dialog lets the blocked show call
 * return, and the caller may then read getReturnValue at once.
 */
protected void cancel() {
	setReturnValue(10001);
	setVisible(false);
	destroy();
	}

protected void ok() {
	setReturnValue(10000);
	setVisible(false);
	destroy();
	}

public void keyTyped(KeyEvent event) {
	/* Non-printing keys never arrive here; they are handled in keyPressed. */
	}

public void keyReleased(KeyEvent event) {
	}

public void keyPressed(KeyEvent event) {
	if (event.getKeyCode() == KeyEvent.VK_ESCAPE) cancel();
	else if (event.getKeyCode() == KeyEvent.VK_ENTER) ok();
	}

public void focusGained(FocusEvent event)
	{
	String message = IBMAssert.FocusEventTarget + event.getSource();
	if (IBMRuntime.IBMDebugLevel >= 4) System.out.println(message);

	IBMGlobals.windows.addElement(this);

	String added = IBMAssert.AddingWindow + this;
	if (IBMRuntime.IBMDebugLevel >= 4) System.out.println(added);
	}

public void focusLost(FocusEvent event)
	{
	String message = IBMAssert.FocusEventTarget + event.getSource();
	if (IBMRuntime.IBMDebugLevel >= 4) System.out.println(message);

	IBMGlobals.windows.removeElement(this);

	String removed = IBMAssert.RemovingWindow + this;
	if (IBMRuntime.IBMDebugLevel >= 4) System.out.println(removed);
	}

public void windowOpened(WindowEvent event) {
	// not used
	}

public void windowClosing(WindowEvent event) {
	cancel();
	}

public void windowClosed(WindowEvent event) {
	if (IBMGlobals.composer != null)
		IBMGlobals.composer.menuBar.updateWindowMenu();
	}

public void windowIconified(WindowEvent event) {
	// not used
	}

public void windowDeiconified(WindowEvent event) {
	// not used
	}

public void windowActivated(WindowEvent event) {
	// not used
	}

public void windowDeactivated(WindowEvent event) {
	if (IBMGlobals.composer != null)
		IBMGlobals.composer.menuBar.updateWindowMenu();
	}

/**
 * removeAll detaches the child components before dispose releases the native window resources.
 */
void destroy() {
	removeAll();
	dispose();
	}

protected void finalize() throws Throwable {
	String message = IBMRuntime.GCTrace + this.getClass();
	if (IBMRuntime.IBMDebugLevel >= 3) System.out.println(message);
	super.finalize();
	}

public int getReturnValue() {
	return returnValue;
	}

public void setReturnValue(int value) {
	returnValue = value;
	}

/**
 * Walks the component tree depth first. Containers are recursed into but get no listener
 * themselves; only leaf components that pass shouldListenToThisComponent are registered.
 */
protected void registerKeyListeners(Container cont) {
	int numComps = cont.getComponentCount();

	for (int x=0; x<numComps; x++) {
		Component comp = cont.getComponent(x);

		if (comp instanceof Container) 
			registerKeyListeners( (Container) comp);
		else {
			if (shouldListenToThisComponent(comp))
				comp.addKeyListener(this);
			}
		}
	}

/**
 * Labels, Choices and TextAreas are left out, so Enter or Escape pressed in them does not run ok
 * or cancel. Subclasses may override this to change the set.
 */
protected boolean shouldListenToThisComponent(Component comp) {
	boolean allow = true;

    if (comp instanceof Label) allow = false;
    else if (comp instanceof Choice) allow = false;
	else if (comp instanceof TextArea) allow = false;

	return allow;
	}

/**
 * Registration runs after super.addNotify makes the dialog displayable, so it covers the children
 * present at that moment; components added later get no key listener from here.
 */
public void addNotify() {
	super.addNotify();
	registerKeyListeners(this);
	}
}
