/*
 * The composer's main window and controller. The constructor sets IBMGlobals.composer, builds the
 * layout area's scroll panel, the menus, and the details and palette windows placed to its right.
 * One mode value holds the pending action (a loaded part, a swipe, a paste or a quick connect);
 * most entry points call cancelFunction first and many also commit a running direct edit, so only
 * one action is ever pending. Selection changes go to the details window and the edit menu through
 * selectionChanged, and edits set the changed flag.
 */
package ibm.appauthor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextComponent;
import java.awt.TextArea;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.Beans;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditorManager;

/**
 * The composer's main window: the layout area with the open app, its menus and its windows.
 * mode is 0 while parts are selected, 1 while a loaded part waits to be dropped, 4 while a swipe
 * sizes it, 5 while a paste waits for its place and 6 while a quick connect waits for its target.
 */
public class IBMComposer extends Frame implements KeyListener {
	static IBMDetailsWindow detailsWindow;
	static IBMPartsPalette partsPalette;
	static FileDialog openFileDialog;
	static IBMNewAppletWizard wizard;

	IBMMenuBar menuBar;
	IBMLayoutArea layoutArea;
	IBMLayoutAreaScrollPanel layoutAreaScrollPanel;
	IBMUndoManager undoManager = new IBMUndoManager();
	IBMNewDialog newDialog;
	IBMPreferencesDialog preferencesDialog;

	int mode = 0;
	Object pressOrigin;
	Point dragSourcePoint;
	boolean dragging = false;
	Point dragSwipeAnchorPoint;
	IBMEditPart dragSourceAnchorEditPart;
	boolean dragTargetEditPartsForPositionLayout = false;
	String loadedPartName;
	boolean loadedPartVisual = false;
	boolean noOpenApp = true;
	boolean artworkMode = true;
	boolean artworkModeBeforeLoad = true;
	boolean changed = false;

	IBMVector selectedEditParts = new IBMVector();
	IBMEditPart quickConnectSource;
	private IBMVector copiedEditParts = new IBMVector();
	private IBMEditPart directEditPart;
	private TextComponent directEditField;
	private Container swipeContainer;

public static void main(String[] args) {
	// The transparent transform layers lie above heavyweight parts, which must not be cut out.
	System.setProperty("sun.awt.disableMixing", "true");
	new IBMComposer().setVisible(true);
	}

public IBMComposer() {
	super(IBMBeanSupport.getString(IBMStrings.ComposerTitle));
	// Set before any of the windows below are built.
	IBMGlobals.composer = this;
	setLayout(new BorderLayout());
	layoutAreaScrollPanel = new IBMLayoutAreaScrollPanel();
	add("Center", layoutAreaScrollPanel);
	// The layout area, the nonvisual surface and the frame all send keys to keyPressed, so Escape
	// and Enter work wherever the focus is.
	layoutArea.addKeyListener(this);
	layoutArea.nonvisualSurface.addKeyListener(this);
	addKeyListener(this);
	menuBar = new IBMMenuBar();
	setMenuBar(menuBar);
	setSize(IBMDetailsHelper.minComposerWidth, IBMDetailsHelper.minComposerHeight);
	setMinimumSize(new Dimension(IBMDetailsHelper.minComposerWidth, IBMDetailsHelper.minComposerHeight));
	openFileDialog = new FileDialog(this);
	detailsWindow = new IBMDetailsWindow();
	detailsWindow.setSize(IBMDetailsHelper.initDetailsWindowWidth, IBMDetailsHelper.initDetailsWindowHeight);
	// The details window starts just right of the composer's minimum width, and the palette below
	// it.
	detailsWindow.setLocation(IBMDetailsHelper.minComposerWidth, 0);
	partsPalette = new IBMPartsPalette();
	partsPalette.setSize(IBMDetailsHelper.initPartsPaletteWidth, IBMDetailsHelper.initPartsPaletteHeight);
	partsPalette.setLocation(IBMDetailsHelper.minComposerWidth, IBMDetailsHelper.initDetailsWindowHeight);
	addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e) {
			System.exit(0);
			}
		});
	menuBar.update();
	}

/**
 * Cancels any pending action, commits any direct edit and leaves preview, stopping threaded parts,
 * before the old app goes. The undo history is cleared, so no task from the previous app can be
 * undone into the new one. The new app starts at 300×200 with a position layout and its transform
 * layer, and counts as unchanged.
 */
void newApp(String kindLabel) {
	cancelFunction();
	applyDirectEdit();
	if (!artworkMode) preview(false);
	deselectSelectedEditParts();
	undoManager.clear();
	IBMAppPanel app = new IBMAppPanel(kindLabel);
	IBMExtendedProperties ep = new IBMExtendedProperties(app, app.getClass().getName());
	IBMGlobals.extendedProperties.put(app, ep);
	IBMPositionConstraints size = new IBMPositionConstraints();
	size.width = 300;
	size.height = 200;
	ep.setIBM_sizePosition(size);
	IBMPositionLayout layout = new IBMPositionLayout();
	ep.setIBM_layout(layout);
	IBMUtil.addTransformLayer(layout, app);
	app.addKeyListener(this);
	layoutArea.setApp(app);
	selectionChanged();
	setChanged(false);
	}

IBMAppPanel currentlyOpenAppPanel() {
	// null while noOpenApp is true; callers such as storeNonvisualPartInAppPanel use the result
	// without a check.
	return noOpenApp ? null : layoutArea.appPanel;
	}

void selectionChanged() {
	// The details window gets a copy, not the live selection vector.
	detailsWindow.selectionChanged((IBMVector)selectedEditParts.clone());
	menuBar.updateEditMenu();
	}

void deselectSelectedEditParts() {
	// A copy is walked, so the loop is unaffected if deselect changes selectedEditParts.
	IBMVector parts = (IBMVector)selectedEditParts.clone();
	for (int i = 0; i < parts.size(); i++) ((IBMEditPart)parts.uelementAt(i)).deselect();
	}

/**
 * null stands for every part of a newly opened app.
 */
void partsAdded(IBMVector editParts) {
	// Opening an app is not an edit, so only the non-null case sets the changed flag; parts
	// without an edit part are skipped.
	if (editParts == null) {
		editParts = new IBMVector();
		IBMVector parts = IBMUtil.allParts(currentlyOpenAppPanel());
		for (int i = 0; i < parts.size(); i++) {
			IBMEditPart ep = IBMUtil.editPartForPart(parts.uelementAt(i));
			if (ep != null) editParts.addElement(ep);
			}
		}
	else setChanged(true);
	detailsWindow.partsAdded(editParts);
	selectionChanged();
	}

void partsDeleted(IBMVector editParts) {
	// Deleted parts leave the selection before the details window hears of them.
	for (int i = 0; i < editParts.size(); i++) selectedEditParts.removeElement(editParts.uelementAt(i));
	detailsWindow.partsDeleted(editParts);
	selectionChanged();
	setChanged(true);
	}

void storeNonvisualPartInAppPanel(IBMEditPart ep) {
	currentlyOpenAppPanel().nonvisualParts.addElement(ep);
	}

void removeNonvisualPartFromApp(IBMEditPart ep) {
	currentlyOpenAppPanel().nonvisualParts.removeElement(ep);
	}

void setChanged(boolean changed) {
	this.changed = changed;
	}

/**
 * Loads the named part: the next click or swipe drops a new instance of it.
 */
void loadPart(String beansInstantiateName) {
	cancelFunction();
	try {
		// Only the class decides: a Component subclass is visual. An unknown class leaves mode at
		// 0, since cancelFunction already ran.
		loadedPartVisual = Component.class.isAssignableFrom(Class.forName(beansInstantiateName));
		}
	catch (ClassNotFoundException e) {
		return;
		}
	loadedPartName = beansInstantiateName;
	// Loading forces artwork mode; the earlier mode is kept for cancelFunction to put back.
	artworkModeBeforeLoad = artworkMode;
	artworkMode = true;
	mode = 1;
	}

void cancelFunction() {
	if (mode == 6) clearQuickConnect();
	// A swipe (mode 4) sizes a loaded part, so it too unloads the part, after its feedback
	// rectangle is removed.
	if (mode == 4) updateSwipeSize(null);
	if (mode == 1 || mode == 4) {
		loadedPartName = null;
		artworkMode = artworkModeBeforeLoad;
		partsPalette.partUnloaded();
		}
	mode = 0;
	pressOrigin = null;
	dragSourcePoint = null;
	dragging = false;
	}

/**
 * container is the edit part whose part the swipe is in, or null for the nonvisual surface.
 */
void startSwipeSize(IBMEditPart container) {
	// A null container means the nonvisual surface; otherwise the part itself is the container.
	// The press point becomes the anchor.
	swipeContainer = container == null ? (Container)layoutArea.nonvisualSurface : (Container)container.target;
	dragSwipeAnchorPoint = dragSourcePoint;
	mode = 4;
	}

/**
 * Draws the swipe from its anchor to point on the transform layer; null takes the feedback away.
 */
void updateSwipeSize(Point point) {
	if (swipeContainer == null) return;
	IBMTransformPartLayer layer = (IBMTransformPartLayer)((IBMLayoutManager)swipeContainer.getLayout()).getTransformLayer();
	if (layer == null) return;
	if (point == null) layer.setFeedback(null);
	else {
		// Inside a part the anchor is moved up and left by IBMEditPart.BORDER; on the nonvisual
		// surface it is not. With offset 0, anchor (50,40) and point (20,70) the feedback is
		// Rectangle(20, 40, 30, 30).
		int offset = swipeContainer == layoutArea.nonvisualSurface ? 0 : IBMEditPart.BORDER;
		Point a = new Point(dragSwipeAnchorPoint.x - offset, dragSwipeAnchorPoint.y - offset);
		layer.setFeedback(new Rectangle(Math.min(a.x, point.x), Math.min(a.y, point.y), Math.abs(point.x - a.x), Math.abs(point.y - a.y)));
		}
	}

/**
 * Re-sends a drag to the component the press began on, converting through screen positions: a drag
 * at (10,10) in a component at screen (100,100), with the origin at (80,90), arrives as (30,20).
 */
void translateDragToPressOrigin(MouseEvent e) {
	if (!(pressOrigin instanceof Component) || !(pressOrigin instanceof MouseMotionListener)) return;
	Component origin = (Component)pressOrigin;
	Point from = e.getComponent().getLocationOnScreen();
	Point to = origin.getLocationOnScreen();
	((MouseMotionListener)origin).mouseDragged(new MouseEvent(origin, e.getID(), e.getWhen(), e.getModifiersEx(),
		e.getX() + from.x - to.x, e.getY() + from.y - to.y, e.getClickCount(), false));
	}

void copySelection() {
	// The copy keeps the edit parts, not copies of the parts; new parts are built only at paste
	// time from the originals' current properties.
	copiedEditParts = selectionWithoutApp();
	menuBar.updateEditMenu();
	}

void startPaste() {
	// Nothing copied or no open app leaves the mode as it is; the first copied part becomes the
	// anchor.
	if (copiedEditParts.isEmpty() || noOpenApp) return;
	cancelFunction();
	dragSourceAnchorEditPart = (IBMEditPart)copiedEditParts.ufirstElement();
	mode = 5;
	}

/**
 * New parts of the copied parts' kinds and properties, placed as the copies lay around the anchor
 * with the anchor at point. Visual copies go into container (or the app when it is the
 * nonvisual surface), nonvisual ones onto the nonvisual surface.
 */
void applyPaste(Container container, Point point) {
	Container surface = layoutArea.nonvisualSurface;
	IBMPositionConstraints anchor = (IBMPositionConstraints)dragSourceAnchorEditPart.getConstraints();
	IBMVector pasted = new IBMVector();
	deselectSelectedEditParts();
	for (int i = 0; i < copiedEditParts.size(); i++) {
		IBMEditPart original = (IBMEditPart)copiedEditParts.uelementAt(i);
		IBMPositionConstraints cons = (IBMPositionConstraints)original.getConstraints();
		// Visual copies dropped on the nonvisual surface go to the app instead; nonvisual copies
		// always go to the surface.
		Container into = original.targetVisual() ? (container == surface ? currentlyOpenAppPanel() : container) : surface;
		Object part = copyOf(original.target);
		// A part that cannot be recreated is skipped and the rest are still pasted.
		if (part == null) continue;
		// Anchor at (100,50), another copy at (130,40) and a click at (10,5) give x = 10 + 130 -
		// 100 = 40 and y = 5 + 40 - 50 = -5, clamped to 0.
		Point at = new Point(Math.max(0, point.x + cons.x - anchor.x), Math.max(0, point.y + cons.y - anchor.y));
		IBMEditPart ep = IBMLayoutManagerHelper.addPart(into, part, part.getClass().getName(), at, new Dimension(cons.width, cons.height));
		ep.select();
		pasted.addElement(ep);
		}
	mode = 0;
	dragTargetEditPartsForPositionLayout = false;
	// The paste is not an undoable task, so the history is cleared; partsAdded then marks the app
	// changed.
	undoManager.clear();
	partsAdded(pasted);
	layoutAreaScrollPanel.validateScrollbars();
	}

/**
 * A new instance of the part's class with the values of the properties a user can edit.
 */
private Object copyOf(Object part) {
	Object copy;
	try {
		// Any failure to instantiate makes the copy null, which applyPaste skips.
		copy = Beans.instantiate(getClass().getClassLoader(), part.getClass().getName());
		}
	catch (Exception e) {
		return null;
		}
	PropertyDescriptor[] pds;
	try {
		pds = Introspector.getBeanInfo(part.getClass()).getPropertyDescriptors();
		}
	catch (IntrospectionException e) {
		// Without bean info the copy keeps its class's default property values.
		return copy;
		}
	for (int i = 0; i < pds.length; i++) {
		// Only properties with a getter, a setter, a type and a registered editor are copied; the
		// value read is handed to the setter as is, and any property whose copy fails is left at
		// its default.
		if (pds[i].getReadMethod() == null || pds[i].getWriteMethod() == null || pds[i].getPropertyType() == null) continue;
		if (PropertyEditorManager.findEditor(pds[i].getPropertyType()) == null) continue;
		try {
			pds[i].getWriteMethod().invoke(copy, pds[i].getReadMethod().invoke(part));
			}
		catch (Exception e) {
			}
		}
	return copy;
	}

IBMVector selectionWithoutApp() {
	IBMVector parts = (IBMVector)selectedEditParts.clone();
	IBMAppPanel app = currentlyOpenAppPanel();
	// Walking from the end keeps the indices still to be visited valid after a removal.
	for (int i = parts.size() - 1; i >= 0; i--)
		if (((IBMEditPart)parts.uelementAt(i)).target == app) parts.removeElementAt(i);
	return parts;
	}

/**
 * Deletes the selected parts that share the first one's container, as one undoable task.
 */
void deleteSelection() {
	IBMVector parts = selectionWithoutApp();
	if (parts.isEmpty()) return;
	Container parent = ((Component)parts.ufirstElement()).getParent();
	for (int i = parts.size() - 1; i >= 0; i--)
		if (((Component)parts.uelementAt(i)).getParent() != parent) parts.removeElementAt(i);
	// The deletion goes through the undo manager so it can be undone.
	undoManager.submit(new IBMDeletePartTask(parts));
	menuBar.updateEditMenu();
	}

/**
 * Lays the direct-edit field over a visual part that has a String text or label property; a
 * multi-line part gets the text area.
 */
void startDirectEdit(IBMEditPart ep) {
	applyDirectEdit();
	PropertyDescriptor pd = directEditProperty(ep);
	if (pd == null) return;
	Component target = (Component)ep.target;
	String text;
	try {
		// If the property cannot be read, no edit starts.
		text = (String)pd.getReadMethod().invoke(target);
		}
	catch (Exception e) {
		return;
		}
	boolean multiLine = target instanceof TextArea;
	directEditField = multiLine ? (TextComponent)layoutArea.directEditTextArea : (TextComponent)layoutArea.directEditTextField;
	directEditPart = ep;
	Point p = layoutArea.translatePointToMe(new Point(0, 0), target);
	IBMPositionConstraints cons = new IBMPositionConstraints();
	cons.x = p.x;
	cons.y = p.y;
	// The field lies over the part's top-left corner, at least the minimum width; a single-line
	// field takes exactly the part's height, a text area at least its minimum height.
	cons.width = Math.max(target.getSize().width, multiLine ? IBMLayoutArea.directEditTextAreaMinWidth : IBMLayoutArea.directEditTextFieldMinWidth);
	cons.height = multiLine ? Math.max(target.getSize().height, IBMLayoutArea.directEditTextAreaMinHeight) : target.getSize().height;
	layoutArea.posLayout.setConstraints(directEditField, cons);
	// A null property value shows as an empty field.
	directEditField.setText(text == null ? "" : text);
	layoutArea.validate();
	directEditField.requestFocus();
	}

private PropertyDescriptor directEditProperty(IBMEditPart ep) {
	if (!ep.targetVisual()) return null;
	PropertyDescriptor pd = IBMUtil.findPropertyNamed(ep.target, IBMBeanSupport.getPrivateString(IBMPrivateStrings.TextVar));
	// label is tried when text is missing, not a String or read-only.
	if (pd == null || pd.getPropertyType() != String.class || pd.getWriteMethod() == null)
		pd = IBMUtil.findPropertyNamed(ep.target, IBMBeanSupport.getPrivateString(IBMPrivateStrings.LabelVar));
	if (pd == null || pd.getPropertyType() != String.class || pd.getWriteMethod() == null) return null;
	return pd;
	}

void applyDirectEdit() {
	if (directEditPart == null) return;
	try {
		// The property is looked up again; a null property or a failing write ends in the catch,
		// and the edit still closes.
		directEditProperty(directEditPart).getWriteMethod().invoke(directEditPart.target, directEditField.getText());
		}
	catch (Exception e) {
		}
	// The part is invalidated and its parent laid out so the new text's size shows.
	directEditPart.invalidate();
	directEditPart.getParent().validate();
	endDirectEdit();
	detailsWindow.propertyChanged();
	setChanged(true);
	}

private void endDirectEdit() {
	IBMPositionConstraints cons = new IBMPositionConstraints();
	// The field is parked out of view at (-2,-2) with zero size rather than removed.
	cons.x = -2;
	cons.y = -2;
	cons.width = 0;
	cons.height = 0;
	layoutArea.posLayout.setConstraints(directEditField, cons);
	layoutArea.validate();
	directEditPart = null;
	}

void startQuickConnect() {
	// Quick connect needs exactly one selected part as its source.
	if (selectedEditParts.size() != 1) return;
	cancelFunction();
	quickConnectSource = (IBMEditPart)selectedEditParts.ufirstElement();
	mode = 6;
	}

void clearQuickConnect() {
	// Clearing changes the mode only when a quick connect is pending.
	if (mode == 6) mode = 0;
	quickConnectSource = null;
	}

/**
 * In preview the parts take the mouse and keys themselves, and threaded parts run.
 */
void preview(boolean on) {
	cancelFunction();
	applyDirectEdit();
	if (on) {
		// Entering preview empties the selection and tells the details window.
		deselectSelectedEditParts();
		selectionChanged();
		}
	artworkMode = !on;
	// Kept in step so a later cancelFunction does not restore the other mode.
	artworkModeBeforeLoad = artworkMode;
	menuBar.previewChoice.setState(on);
	IBMVector parts = IBMUtil.allParts(currentlyOpenAppPanel());
	for (int i = 0; i < parts.size(); i++) {
		// Only IBMThreadedVisiblePart parts are started or stopped.
		if (!(parts.uelementAt(i) instanceof IBMThreadedVisiblePart)) continue;
		if (on) ((IBMThreadedVisiblePart)parts.uelementAt(i)).start();
		else ((IBMThreadedVisiblePart)parts.uelementAt(i)).stop();
		}
	}

/**
 * Adds the part to the open app as a visual part below the parts already there, selected.
 */
void addPartToApp(Object part, String beansInstantiateName) {
	IBMAppPanel app = currentlyOpenAppPanel();
	if (app == null) return;
	// The new part's y is the app's preferred layout height, which puts it below the parts already
	// there.
	IBMLayoutManagerHelper.addSelectedPart(app, part, beansInstantiateName, new Point(0, app.getLayout().preferredLayoutSize(app).height), new Dimension(-1, -1));
	}

void refillCurrentlyOpenAppPanelWithDropGuides() {
	IBMVector parts = IBMUtil.allParts(currentlyOpenAppPanel());
	for (int i = 0; i < parts.size(); i++) {
		if (!(parts.uelementAt(i) instanceof Container)) continue;
		// Guides are emptied before refilling, so each container ends with one set.
		IBMLayoutManagerHelper.emptyContainerOfDropGuides((Container)parts.uelementAt(i));
		IBMLayoutManagerHelper.fillContainerWithDropGuides((Container)parts.uelementAt(i));
		}
	}

public void keyPressed(KeyEvent e) {
	// Enter applies only from the single-line field, so the text area keeps Enter for new lines.
	// Escape closes a direct edit without writing it, and otherwise cancels the pending action.
	if (directEditPart != null && e.getKeyCode() == KeyEvent.VK_ENTER && e.getComponent() == layoutArea.directEditTextField)
		applyDirectEdit();
	else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
		if (directEditPart != null) endDirectEdit();
		else cancelFunction();
		}
	}

public void keyReleased(KeyEvent e) {
	}

public void keyTyped(KeyEvent e) {
	}
}
