/*
 * Paints a grid cell with an optional three-line focus frame and turns mouse and key presses into
 * grid events for one IBMGridListener. myParent, the owning row and column controller, must be set
 * before focus changes or navigation, since inFocus and the key handling go through it. Mouse
 * presses are filtered by the click policy bits. Keys pick a neighbour cell through the
 * controller's wrapping navigation. generateGridEvent maps each internal event type to one
 * listener method. Subclasses override editMe, selectMe and updateAndShow; here they only scroll
 * the cell into view or report completion.
 */
package ibm.appauthor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class IBMFixedCell extends Component implements MouseListener, KeyListener, FocusListener {
	private boolean blank = true, dragable = false, editable = false;
	private int singleClickPolicy = CLICK_POLICY_IGNORE;
	private boolean inFocus = false;
    private boolean enableFocusRects = true;
	protected IBMRowColumnController myParent;
	/**
	 * Click policies are bit flags: SELECT is 1 and EDIT is 2, so EDIT_ENTRY_FIELD is 1 | 2 = 3,
	 * and EDIT_DROP_DOWN has that same value.
	 */
	public static final int CLICK_POLICY_IGNORE = 0;
	public static final int CLICK_POLICY_SELECT = 1;
	public static final int CLICK_POLICY_EDIT = 2;
	public static final int CLICK_POLICY_GENERATE_EVENTS = 4;
	public static final int CLICK_POLICY_EDIT_ENTRY_FIELD = CLICK_POLICY_SELECT | CLICK_POLICY_EDIT;
	public static final int CLICK_POLICY_EDIT_DROP_DOWN = CLICK_POLICY_EDIT_ENTRY_FIELD;
	public static final int CLICKED_EVENT = 12369920;
	public static final int EDIT_COMPLETE_EVENT = 12369921;
	public static final int BLANK_CLICKED_EVENT = 12369922;
	public static final int KEY_DOWN_EVENT = 12369923;
	public static final int EDIT_CANCELED_EVENT = 12369924;
	// The gridListener receives the events below; generateGridEvent picks
	// the listener method from the event type.
	protected IBMGridListener gridListener;
	/**
	 * generateGridEvent has cases only for these three types plus EDIT_COMPLETE_EVENT and
	 * EDIT_CANCELED_EVENT; CLICKED_EVENT, BLANK_CLICKED_EVENT and KEY_DOWN_EVENT reach no listener
	 * method there.
	 */
	protected static final int EDIT_EVENT = 12369925;
	protected static final int SELECT_EVENT = 12369926;
	protected static final int KEY_PRESSED_EVENT = 12369927;

	protected Image    buffer;
	protected Graphics pad;

public static String copyright() {
	return "Copyright 1996,1997 Example Software Ltd.";
	}

public IBMFixedCell() {
	setBackground(Color.white);
	setForeground(Color.black);
	this.addMouseListener(this);
	this.addKeyListener(this);
	this.addFocusListener(this);
	}

public boolean blank() {
	return blank;
	}

public boolean blank(boolean b) {
	blank = b;
	return blank;
	}

public boolean editable() {
	return editable;
	}

public boolean editable(boolean b) {
	editable = b;
	return editable;
	}

public boolean enableFocusRects() {
	return this.enableFocusRects;
	}

public boolean enableFocusRects(boolean tf) {
	this.enableFocusRects = tf;
	return this.enableFocusRects;
	}

public IBMRowColumnController myParent() {
	return myParent;
	}

public IBMRowColumnController myParent(IBMRowColumnController rcc) {
	IBMAssert.assert_(rcc != null);
	myParent = rcc;
	return myParent;
	}

public int singleClickPolicy() {
	return singleClickPolicy;
	}

public int singleClickPolicy(int click) {
	singleClickPolicy = click;
	return click;
	}

public boolean inFocus() {
	return inFocus;
	}

/**
 * The controller is told before the local flag changes and the cell repaints; a null myParent
 * throws NullPointerException here.
 */
public boolean inFocus(boolean tf) {
	myParent.setFocusCell(this, tf);
	inFocus = tf;
	repaint();
	return inFocus;
	}

/**
 * Skips the default clear-then-paint, because paint fills the whole background itself.
 */
public void update(Graphics g) {
    paint(g);
}

public void paint(Graphics g) {
	Dimension d = getSize();
	clearBackground(g);
	paintFocusRectangles(g, d);
	}

public void clearBackground(Graphics g)
	{
	g.setColor(getBackground());
	g.fillRect(0,0,getSize().width,getSize().height);
	g.setColor(getForeground());
	}

/**
 * Draws three rectangles, each inset one more pixel: a 20 by 10 cell gets 19 by 9 at 0, 17 by 7 at
 * 1 and 15 by 5 at 2. Returns whether the frame was drawn, which needs both focus and
 * enableFocusRects.
 */
protected boolean paintFocusRectangles(Graphics g, Dimension d)
	{
	boolean displayFocus = inFocus() && enableFocusRects;

	if (displayFocus) 
		{
		for (int i=0; i<3; i++) {
			g.drawRect(i, i, d.width-(i*2)-1, d.height-(i*2)-1);
		}
	}

	return displayFocus;	
	}

public void mouseClicked(MouseEvent e) {
	//clicks are handled in mousePressed
	}

/**
 * Any press first cancels the composer's current function, and only single clicks go on. With
 * policy 3 the EDIT bit wins and EDIT_EVENT is sent; with policy 1, SELECT_EVENT; with 0 or 4,
 * nothing. intVal carries the mouse event id.
 */
public void mousePressed(MouseEvent e) {
	IBMGlobals.composer.cancelFunction();
	int eventType;

	if (e.getClickCount() == 1) {
		if ((singleClickPolicy() & (CLICK_POLICY_SELECT | CLICK_POLICY_EDIT)) > 0) {
			if ((singleClickPolicy() & CLICK_POLICY_EDIT) > 0) eventType = EDIT_EVENT;
			else eventType = SELECT_EVENT;
			generateGridEvent(eventType, this, e.getID(), e);
			}
		}
	}

public void mouseReleased(MouseEvent e) {
	}

public void mouseEntered(MouseEvent e) {
	//Not used
	}

public void mouseExited(MouseEvent e) {
	//Not used
	}

public void focusGained(FocusEvent e) 
	{
	//not used
	}

public void focusLost(FocusEvent e) 
	{
	inFocus(false);
	repaint();
	}

public void keyPressed(KeyEvent e) 
	/** Navigation keys pick a target cell and send it a select or edit event;
	* every key press is also reported as a key pressed event for this cell.
	*/
{
	// targetKeyCode names the direction the listener sees: Tab is reported as VK_RIGHT and
	// Shift-Tab as VK_LEFT.
	IBMFixedCell targetFixedCell = null;
	int eventType = 0, targetKeyCode = 0;

	int keyCode = e.getKeyCode();
	if (!e.isShiftDown()) {
		switch (keyCode) {
			//Have to pass info about keyCode's used to identify targetFixedCell
			//so user knows what triggered action
			case KeyEvent.VK_UP:
				targetFixedCell = myParent.getNextCellUpWrap(this);
				eventType = SELECT_EVENT;
				targetKeyCode = KeyEvent.VK_UP;
				break;
			case KeyEvent.VK_DOWN:
				targetFixedCell = myParent.getNextCellDownWrap(this);
				eventType = SELECT_EVENT;
				targetKeyCode = KeyEvent.VK_DOWN;
				break;
			case KeyEvent.VK_LEFT:
				targetFixedCell = myParent.getPreviousCellWrap(this);
				eventType = SELECT_EVENT;
				targetKeyCode = KeyEvent.VK_LEFT;
				break;
			case KeyEvent.VK_RIGHT:
			case KeyEvent.VK_TAB:
				targetFixedCell = myParent.getNextCellWrap(this);
				eventType = SELECT_EVENT;
				targetKeyCode = KeyEvent.VK_RIGHT;
				break;
			case KeyEvent.VK_ENTER:
				targetFixedCell = this;
				eventType = EDIT_EVENT;
				targetKeyCode = KeyEvent.VK_ENTER;
				break;
			}
		}

	else { //shift-key down
		// With Shift held, only Tab navigates; any other shifted key skips the select or edit
		// step.
		switch (keyCode) {
			case KeyEvent.VK_TAB:
				targetFixedCell = myParent.getPreviousCellWrap(this);
				eventType = SELECT_EVENT;
				targetKeyCode = KeyEvent.VK_LEFT;
				break;
			}
		}

	// The navigation event carries the target cell, not this one, yet it goes to this cell's
	// gridListener.
	if (targetFixedCell != null) generateGridEvent(eventType, targetFixedCell, targetKeyCode, e);

	// Sent for every key, after any navigation event, with the raw key code and this cell as
	// target.
	generateGridEvent(KEY_PRESSED_EVENT, this, keyCode, e);
	}

public void keyReleased(KeyEvent e) 
	{
	//not used
	}

public void keyTyped(KeyEvent e)
	{
	//not used
	}

public void editMe()
	{
	makeVisible();
	}

public void selectMe()
	{
	makeVisible();
	}

public void updateAndShow(Object val)
/** Updates the cell with the given value and shows it; here it only
  * reports that the edit is complete.
  */
	{
	cellEditComplete();
	}

public void makeVisible()
	{
	myParent.myParent().makeVisible(getBounds());
	}

public void reverseCellColors()
	{
	Color fg = getForeground(); 
	Color bg = getBackground();

	setBackground(fg);
	setForeground(bg);
	}

public void cellEditCancelled()
	{
	generateGridEvent(EDIT_CANCELED_EVENT, this, 0, null);
	}


public void cellEditComplete()
	{
	generateGridEvent(EDIT_COMPLETE_EVENT, this, 0, null);
	}

/**
 * Replaces rather than adds: a cell has at most one listener, and a second call drops the first.
 */
public void addIBMGridListener(IBMGridListener listener)
	{
	gridListener = listener;
	}

/**
 * Does nothing without a listener. The event's source is the controller's parent's parent; intVal
 * is a key code, a mouse event id, or 0 for edit completion and cancel.
 */
protected void generateGridEvent(int type, IBMFixedCell target, int intVal, InputEvent gridEvent)
	{
    if (gridListener != null)
    {
   		IBMGridEvent generatedEvent = new IBMGridEvent(myParent.getParent().getParent(), target, intVal, gridEvent);
   		switch (type) {
			case KEY_PRESSED_EVENT: 
				gridListener.cellKeyPressed(generatedEvent);
				break;
			case SELECT_EVENT: 
				gridListener.cellEntered(generatedEvent);
				break;
			case EDIT_EVENT: 
				gridListener.cellEditing(generatedEvent);
				break;
			case EDIT_COMPLETE_EVENT: 
				gridListener.cellEditComplete(generatedEvent);
				break;
			case EDIT_CANCELED_EVENT: 
				gridListener.cellEditCancelled(generatedEvent);
				break;
			}
		}
	}
}
