/*
 * Drives one shared composer the way a user would, through menu items, dialogs, keys and synthetic
 * mouse events, then checks the resulting state: the open app, the selection, the mode number,
 * undo labels and part names and locations. Each helper runs its events on the AWT event thread
 * with invokeAndWait, so the handlers have finished before the assertions run. The composer is
 * started once and kept in IBMGlobals.composer, so each test opens a new app rather than a new
 * composer. newApp and drop are the usual building blocks: the first goes through File > New, the
 * second loads a palette part and clicks where it should go.
 */
package ibm.appauthor;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import org.junit.Before;
import org.junit.Test;

/**
 * The composer's jobs, driven through its menus, dialogs and mouse as a user drives them.
 */
public class IBMComposerTest {
	IBMComposer composer;

static IBMComposer startComposer() throws Exception {
	// main is run on the event thread only when no composer exists yet; later calls reuse the one
	// already running.
	if (IBMGlobals.composer == null) EventQueue.invokeAndWait(() -> IBMComposer.main(new String[0]));
	return IBMGlobals.composer;
	}

static void onEventThread(Runnable r) throws Exception {
	EventQueue.invokeAndWait(r);
	}

static void choose(MenuItem item) throws Exception {
	// The action command is the item's label, as a real menu choice would give.
	onEventThread(() -> item.dispatchEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getLabel())));
	}

static void click(Component c, int x, int y, int modifiers, int count) throws Exception {
	onEventThread(() -> {
		// Press, release and click are sent at the same point with the same modifiers and count; a
		// count of 2 is what the double-click tests use to start in-place editing.
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, modifiers, x, y, count, false, MouseEvent.BUTTON1));
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, modifiers, x, y, count, false, MouseEvent.BUTTON1));
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, modifiers, x, y, count, false, MouseEvent.BUTTON1));
		});
	}

static void tick(Checkbox box) throws Exception {
	onEventThread(() -> {
		// setState alone fires no item event in AWT, so the event is dispatched by hand to make
		// listeners such as the one that enables the Wizard button run.
		box.setState(true);
		box.dispatchEvent(new java.awt.event.ItemEvent(box, java.awt.event.ItemEvent.ITEM_STATE_CHANGED, box, java.awt.event.ItemEvent.SELECTED));
		});
	}

static void key(Component c, int code) throws Exception {
	// Only KEY_PRESSED is sent, with no modifiers and no key character.
	onEventThread(() -> c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED)));
	}

/**
 * Opens a new app of the given kind through File > New and the New dialog's OK button.
 */
static IBMAppPanel newApp(String kindKey) throws Exception {
	IBMComposer composer = startComposer();
	// Posted with invokeLater so this thread goes on to poll for the dialog instead of waiting for
	// the menu handler to return.
	EventQueue.invokeLater(() -> composer.menuBar.newItem.dispatchEvent(new ActionEvent(composer.menuBar.newItem, ActionEvent.ACTION_PERFORMED, "")));
	IBMNewDialog dialog = waitForNewDialog(composer);
	// The kind's checkbox is found by its localized label; its state is set without an item event,
	// which is enough for OK to read it.
	onEventThread(() -> {
		((Checkbox)find(dialog, Checkbox.class, IBMBeanSupport.getString(kindKey))).setState(true);
		Button ok = (Button)find(dialog, Button.class, IBMBeanSupport.getString(IBMStrings.OK));
		ok.dispatchEvent(new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, ""));
		});
	// An empty task waits until everything OK's handler queued has been processed.
	onEventThread(() -> {});
	return composer.currentlyOpenAppPanel();
	}

static IBMNewDialog waitForNewDialog(IBMComposer composer) throws Exception {
	// Polls at most 100 times at 50 ms, about five seconds; on timeout the field is returned as it
	// stands, which may be null or a dialog not yet showing.
	for (int i = 0; i < 100 && (composer.newDialog == null || !composer.newDialog.isShowing()); i++) Thread.sleep(50);
	return composer.newDialog;
	}

static Component find(Container c, Class type, String label) {
	Component[] children = c.getComponents();
	for (int i = 0; i < children.length; i++) {
		Component child = children[i];
		// Depth-first, first match wins; a label is compared only for buttons and checkboxes, so
		// with another type only a null label can match.
		if (type.isInstance(child) && (label == null || label.equals(child instanceof Button ? ((Button)child).getLabel() : child instanceof Checkbox ? ((Checkbox)child).getLabel() : null))) return child;
		if (child instanceof Container) {
			// A child's subtree is searched before its later siblings.
			Component found = find((Container)child, type, label);
			if (found != null) return found;
			}
		}
	return null;
	}

/**
 * Loads the named part from the parts palette and clicks at x, y in the given component.
 */
static IBMEditPart drop(String partName, Component where, int x, int y) throws Exception {
	IBMComposer composer = startComposer();
	onEventThread(() -> {
		// The list index is the class name's position in partNames; a name that is not there gives
		// -1.
		int index = java.util.Arrays.asList(IBMPartsPalette.partNames).indexOf(partName);
		IBMComposer.partsPalette.parts.select(index);
		// List.select fires no item event, so the palette's handler is called directly to load the
		// part.
		IBMComposer.partsPalette.itemStateChanged(new java.awt.event.ItemEvent(IBMComposer.partsPalette.parts, java.awt.event.ItemEvent.ITEM_STATE_CHANGED, index, java.awt.event.ItemEvent.SELECTED));
		});
	click(where, x, y, 0, 1);
	// The dropped part is taken to be the last selected one; when the drop does not place a part,
	// as at the Label dropped on the nonvisual surface, the value is not that part.
	return (IBMEditPart)composer.selectedEditParts.lastElement();
	}

static String nameOf(IBMEditPart ep) {
	return (String)IBMUtil.getPartProperty(ep.target, IBMGlobals.NamePropertyName);
	}

@Before
public void setUp() throws Exception {
	composer = startComposer();
	}

@Test
public void composerOpensWithLayoutAreaAndRulersFollowThePointer() throws Exception {
	assertTrue(composer.isShowing());
	assertTrue(composer.getWidth() >= IBMDetailsHelper.minComposerWidth && composer.getHeight() >= IBMDetailsHelper.minComposerHeight);
	assertTrue(composer.layoutArea.nonvisualSurface.isShowing());
	IBMRuler ruler = composer.layoutAreaScrollPanel.horizRuler;
	// A move at (37, 12) in the layout area sets the horizontal ruler's index to 37.
	onEventThread(() -> composer.layoutArea.mouseMoved(new MouseEvent(composer.layoutArea, MouseEvent.MOUSE_MOVED, 0, 0, 37, 12, 0, false)));
	assertEquals(37, ruler.statusIndex);

	Component button = (Component)drop("java.awt.Button", newApp(IBMStrings.AppApplet), 10, 10).target;
	// (3, 4) inside the button is translated into layout-area coordinates, which is where both
	// rulers must point after a move over the button.
	java.awt.Point p = composer.layoutArea.translatePointToMe(new java.awt.Point(3, 4), button);
	onEventThread(() -> button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_MOVED, 0, 0, 3, 4, 0, false)));
	assertEquals(p.x, ruler.statusIndex);
	assertEquals(p.y, composer.layoutAreaScrollPanel.vertRuler.statusIndex);
	}

@Test
public void newDialogOpensAppOfEachKindAndCancelOpensNone() throws Exception {
	// A Window app is of kind "Window", is named window1 and sits in a parent 300 pixels wide.
	IBMAppPanel app = newApp(IBMStrings.AppWindow);
	assertEquals("Window", app.kind);
	assertEquals("window1", IBMUtil.getPartProperty(app, IBMGlobals.NamePropertyName));
	assertEquals(300, app.getParent().getWidth());
	IBMAppPanel panel = newApp(IBMStrings.AppPanel);
	assertNotSame(app, panel);
	// After a second app opens, the first app's chain of ancestors is cut three levels up while
	// the new app's is still attached.
	assertFalse(panel.getParent().getParent().getParent() == null);
	assertNull(app.getParent().getParent().getParent());

	EventQueue.invokeLater(() -> composer.menuBar.newItem.dispatchEvent(new ActionEvent(composer.menuBar.newItem, ActionEvent.ACTION_PERFORMED, "")));
	IBMNewDialog dialog = waitForNewDialog(composer);
	Button wizard = (Button)find(dialog, Button.class, IBMBeanSupport.getString(IBMStrings.Wizard));
	// The Wizard button is off for a Window app and on again once Applet is ticked.
	tick((Checkbox)find(dialog, Checkbox.class, IBMBeanSupport.getString(IBMStrings.AppWindow)));
	assertFalse(wizard.isEnabled());
	tick((Checkbox)find(dialog, Checkbox.class, IBMBeanSupport.getString(IBMStrings.AppApplet)));
	assertTrue(wizard.isEnabled());
	// Escape on a checkbox closes the dialog without opening an app, so the panel app stays open.
	key(find(dialog, Checkbox.class, null), KeyEvent.VK_ESCAPE);
	onEventThread(() -> {});
	assertNull(composer.newDialog);
	assertSame(panel, composer.currentlyOpenAppPanel());

	// Closing leaves no open app and turns off the parts palette list.
	choose(composer.menuBar.closeItem);
	assertNull(composer.currentlyOpenAppPanel());
	assertFalse(IBMComposer.partsPalette.parts.isEnabled());
	}

@Test
public void paletteLoadsPartsThatDropWithUniqueNames() throws Exception {
	IBMAppPanel app = newApp(IBMStrings.AppApplet);
	IBMEditPart b1 = drop("java.awt.Button", app, 10, 10);
	IBMEditPart b2 = drop("java.awt.Button", app, 10, 60);
	IBMEditPart l1 = drop("java.awt.Label", app, 100, 10);
	// Names are counted per kind: two buttons and one label give button1, button2 and label1.
	assertEquals("button1", nameOf(b1));
	assertEquals("button2", nameOf(b2));
	assertEquals("label1", nameOf(l1));
	assertSame(app, b2.getParent());
	// The edit part sits in the app panel at exactly the clicked point, and mode is back to 0
	// after a successful drop.
	assertEquals(new java.awt.Point(10, 60), b2.getLocation());
	assertEquals(0, composer.mode);

	// A nonvisual part dropped on the nonvisual surface is parented there and recorded in the
	// app's nonvisualParts.
	IBMEditPart db = drop("ibm.appauthor.IBMDatabase", composer.layoutArea.nonvisualSurface, 400, 300);
	assertFalse(db.targetVisual());
	assertSame(composer.layoutArea.nonvisualSurface, db.getParent());
	assertTrue(app.nonvisualParts.contains(db));

	// A visual Label dropped on the nonvisual surface is not placed and leaves mode 1; Escape
	// returns to mode 0 and clears the palette's selection.
	drop("java.awt.Label", composer.layoutArea.nonvisualSurface, 0, 0);
	assertEquals(1, composer.mode);
	key(composer.layoutArea.nonvisualSurface, KeyEvent.VK_ESCAPE);
	assertEquals(0, composer.mode);
	assertEquals(-1, IBMComposer.partsPalette.parts.getSelectedIndex());
	}

@Test
public void swipeOnTheSurfaceDropsAtItsCorner() throws Exception {
	newApp(IBMStrings.AppApplet);
	Container surface = composer.layoutArea.nonvisualSurface;
	onEventThread(() -> {
		composer.loadPart("ibm.appauthor.IBMDatabase");
		// Pressing at (450, 320) and dragging to (430, 300) with a part loaded enters mode 4.
		surface.dispatchEvent(new MouseEvent(surface, MouseEvent.MOUSE_PRESSED, 0, 0, 450, 320, 1, false, MouseEvent.BUTTON1));
		surface.dispatchEvent(new MouseEvent(surface, MouseEvent.MOUSE_DRAGGED, 0, 0, 430, 300, 1, false, MouseEvent.BUTTON1));
		});
	assertEquals(4, composer.mode);
	onEventThread(() -> {
		// The final point is (400, 310), so the part lands at the smaller x and y of press and
		// release: (min 450, 400) and (min 320, 310) give (400, 310).
		surface.dispatchEvent(new MouseEvent(surface, MouseEvent.MOUSE_DRAGGED, 0, 0, 400, 310, 1, false, MouseEvent.BUTTON1));
		surface.dispatchEvent(new MouseEvent(surface, MouseEvent.MOUSE_RELEASED, 0, 0, 400, 310, 1, false, MouseEvent.BUTTON1));
		});
	IBMEditPart db = (IBMEditPart)composer.selectedEditParts.lastElement();
	assertEquals(new java.awt.Point(400, 310), db.getLocation());
	assertEquals(0, composer.mode);
	}

@Test
public void clicksSelectShiftClicksAddAndTheSurfaceDeselects() throws Exception {
	IBMAppPanel app = newApp(IBMStrings.AppApplet);
	IBMEditPart b1 = drop("java.awt.Button", app, 10, 10);
	IBMEditPart l1 = drop("java.awt.Label", app, 10, 60);
	// The details window is opened first so its title can be checked against the selection.
	choose(composer.menuBar.detailsChoice);
	click((Component)b1.target, 2, 2, 0, 1);
	assertEquals(1, composer.selectedEditParts.size());
	assertTrue(b1.isSelected() && !l1.isSelected());
	// One selected part titles the window with its name; two selected parts give the bare title.
	assertEquals("Details - button1", IBMComposer.detailsWindow.getTitle());
	click((Component)l1.target, 2, 2, InputEvent.SHIFT_DOWN_MASK, 1);
	assertTrue(b1.isSelected() && l1.isSelected());
	assertEquals("Details", IBMComposer.detailsWindow.getTitle());
	// A plain click on an empty spot of the surface clears the whole selection.
	click(composer.layoutArea.nonvisualSurface, 500, 400, 0, 1);
	assertTrue(composer.selectedEditParts.isEmpty());
	assertFalse(b1.isSelected());
	}

@Test
public void deleteUndoRedoPutPartsBackAsTheyWere() throws Exception {
	IBMAppPanel app = newApp(IBMStrings.AppApplet);
	IBMEditPart b1 = drop("java.awt.Button", app, 10, 10);
	IBMEditPart l1 = drop("java.awt.Label", app, 10, 60);
	IBMEditPart b2 = drop("java.awt.Button", app, 10, 110);
	// The label's child index and constraints object are recorded so undo can be checked to
	// restore both exactly.
	int index = java.util.Arrays.asList(app.getComponents()).indexOf(l1);
	IBMLayoutConstraints cons = l1.getConstraints();
	click((Component)b2.target, 2, 2, 0, 1);
	click((Component)l1.target, 2, 2, InputEvent.SHIFT_DOWN_MASK, 1);
	choose(composer.menuBar.deleteItem);
	assertNull(l1.getParent());
	assertNull(b2.getParent());
	// Deleting two parts is one undoable task; redo stays off until something is undone.
	assertEquals("Undo Delete Parts", composer.menuBar.undoItem.getLabel());
	assertFalse(composer.menuBar.redoItem.isEnabled());

	choose(composer.menuBar.undoItem);
	assertSame(app, l1.getParent());
	// Undo reinserts the label at its old index with the same constraints object and name, and
	// with only one task undone, undo turns off.
	assertEquals(index, java.util.Arrays.asList(app.getComponents()).indexOf(l1));
	assertSame(cons, l1.getConstraints());
	assertEquals("label1", nameOf(l1));
	assertEquals("Redo Delete Parts", composer.menuBar.redoItem.getLabel());
	assertFalse(composer.menuBar.undoItem.isEnabled());

	// Redo removes the parts again while the button that was never selected stays.
	choose(composer.menuBar.redoItem);
	assertNull(l1.getParent());
	assertSame(app, b1.getParent());
	}

@Test
public void copyAndPasteMakeRenamedCopiesWithTheirProperties() throws Exception {
	IBMAppPanel app = newApp(IBMStrings.AppApplet);
	IBMEditPart l1 = drop("java.awt.Label", app, 10, 10);
	((Label)l1.target).setText("Hello");
	IBMEditPart db = drop("ibm.appauthor.IBMDatabase", composer.layoutArea.nonvisualSurface, 400, 300);
	click((Component)l1.target, 2, 2, 0, 1);
	choose(composer.menuBar.copyItem);
	choose(composer.menuBar.pasteItem);
	// Paste enters mode 5 and waits for a click to place the copies.
	assertEquals(5, composer.mode);
	click(app, 50, 100, 0, 1);
	IBMEditPart copy = (IBMEditPart)composer.selectedEditParts.firstElement();
	// The copy gets the next free name, label2, keeps the copied text and lands at the clicked
	// point.
	assertEquals("label2", nameOf(copy));
	assertEquals("Hello", ((Label)copy.target).getText());
	assertEquals(new java.awt.Point(50, 100), copy.getLocation());

	click(db, 2, 2, 0, 1);
	choose(composer.menuBar.copyItem);
	choose(composer.menuBar.pasteItem);
	// A copied nonvisual part cannot be placed on the app panel, so mode stays 5 until the
	// nonvisual surface is clicked.
	click(app, 10, 10, 0, 1);
	assertEquals(5, composer.mode);
	click(composer.layoutArea.nonvisualSurface, 300, 350, 0, 1);
	// The pasted database becomes database2 and the app now holds two nonvisual parts.
	assertEquals("database2", nameOf((IBMEditPart)composer.selectedEditParts.firstElement()));
	assertEquals(2, app.nonvisualParts.size());
	}

@Test
public void doubleClickEditsTextInPlace() throws Exception {
	IBMAppPanel app = newApp(IBMStrings.AppApplet);
	IBMEditPart b1 = drop("java.awt.Button", app, 10, 10);
	click((Component)b1.target, 2, 2, 0, 2);
	// A double-click opens the in-place text field at no less than its minimum width.
	assertTrue(composer.layoutArea.directEditTextField.getWidth() >= IBMLayoutArea.directEditTextFieldMinWidth);
	composer.layoutArea.directEditTextField.setText("Press me");
	key(composer.layoutArea.directEditTextField, KeyEvent.VK_ENTER);
	assertEquals("Press me", ((Button)b1.target).getLabel());
	// Enter writes the text to the button's label and shrinks the field back to zero width.
	assertEquals(0, composer.layoutArea.directEditTextField.getWidth());

	click((Component)b1.target, 2, 2, 0, 2);
	composer.layoutArea.directEditTextField.setText("Other");
	// Escape throws the edit away, so the label keeps "Press me".
	key(composer.layoutArea.directEditTextField, KeyEvent.VK_ESCAPE);
	assertEquals("Press me", ((Button)b1.target).getLabel());

	// The text area is added directly through the layout helper with size (-1, -1), and validate
	// lays it out so it has a size to click on.
	IBMEditPart area = IBMLayoutManagerHelper.addPart(app, new java.awt.TextArea("a"), "java.awt.TextArea", new java.awt.Point(10, 100), new java.awt.Dimension(-1, -1));
	onEventThread(() -> app.validate());
	click((Component)area.target, 2, 2, 0, 2);
	composer.layoutArea.directEditTextArea.setText("b\nc");
	// Clicking elsewhere ends the text-area edit and writes its text, line break included.
	click(composer.layoutArea.nonvisualSurface, 500, 400, 0, 1);
	assertEquals("b\nc", ((java.awt.TextArea)area.target).getText());
	}

@Test
public void previewLetsPartsRunAndLeavingItSelectsAgain() throws Exception {
	IBMAppPanel app = newApp(IBMStrings.AppApplet);
	IBMEditPart b1 = drop("java.awt.Button", app, 10, 10);
	IBMTickerTape tape = new IBMTickerTape();
	composer.addPartToApp(tape, "ibm.appauthor.IBMTickerTape");
	// Preview is turned on by calling the menu bar's item handler directly, since setting a
	// checkbox menu item's state fires no event.
	onEventThread(() -> composer.menuBar.itemStateChanged(new java.awt.event.ItemEvent(composer.menuBar.previewChoice, java.awt.event.ItemEvent.ITEM_STATE_CHANGED, composer.menuBar.previewChoice, java.awt.event.ItemEvent.SELECTED)));
	assertTrue(composer.selectedEditParts.isEmpty());
	click((Component)b1.target, 2, 2, 0, 1);
	// In preview a click reaches the button instead of selecting it, and the ticker tape is
	// running.
	assertTrue(composer.selectedEditParts.isEmpty());
	assertTrue(tape.isRunning());
	choose(composer.menuBar.closeItem);
	// Closing the app leaves preview, unticks its menu item, returns to artwork mode and stops the
	// tape.
	assertFalse(composer.menuBar.previewChoice.getState());
	assertTrue(composer.artworkMode);
	assertFalse(tape.isRunning());
	}

@Test
public void preferencesShowStoreAndKeepTheirValues() throws Exception {
	newApp(IBMStrings.AppApplet);
	IBMPreferences.compiler = "javac";
	EventQueue.invokeLater(() -> composer.menuBar.preferencesItem.dispatchEvent(new ActionEvent(composer.menuBar.preferencesItem, ActionEvent.ACTION_PERFORMED, "")));
	for (int i = 0; i < 100 && (composer.preferencesDialog == null || !composer.preferencesDialog.isShowing()); i++) Thread.sleep(50);
	IBMPreferencesDialog dialog = composer.preferencesDialog;
	java.awt.TextField[] fields = textFields(dialog);
	assertTrue(java.util.Arrays.stream(fields).anyMatch(f -> f.getText().equals("javac")));
	onEventThread(() -> {
		for (int i = 0; i < fields.length; i++) if (fields[i].getText().equals("javac")) fields[i].setText("ecj");
		// Blanking the field that shows dropGuideSize makes the dialog's input invalid.
		for (int i = 0; i < fields.length; i++) if (fields[i].getText().equals("" + IBMPreferences.dropGuideSize)) fields[i].setText("");
		dialog.ok();
		});
	// With one invalid field, OK keeps the dialog open and stores nothing, not even the valid
	// compiler change.
	assertTrue(dialog.isShowing());
	assertEquals("javac", IBMPreferences.compiler);
	onEventThread(() -> {
		// Filling the empty field with 12 makes OK store every value and close the dialog, which
		// clears the composer's reference.
		for (int i = 0; i < fields.length; i++) if (fields[i].getText().equals("")) fields[i].setText("12");
		dialog.ok();
		});
	assertEquals("ecj", IBMPreferences.compiler);
	assertEquals(12, IBMPreferences.dropGuideSize);
	assertNull(composer.preferencesDialog);
	}

/**
 * Gathers every TextField in the dialog, depth-first, in child order.
 */
static java.awt.TextField[] textFields(Container c) {
	java.util.Vector found = new java.util.Vector();
	collect(c, found);
	return (java.awt.TextField[])found.toArray(new java.awt.TextField[0]);
	}

private static void collect(Container c, java.util.Vector found) {
	Component[] children = c.getComponents();
	for (int i = 0; i < children.length; i++) {
		if (children[i] instanceof java.awt.TextField) found.addElement(children[i]);
		if (children[i] instanceof Container) collect((Container)children[i], found);
		}
	}

@Test
public void quickConnectJoinsSelectedPartToTheNextClicked() throws Exception {
	IBMAppPanel app = newApp(IBMStrings.AppApplet);
	IBMEditPart b1 = drop("java.awt.Button", app, 10, 10);
	IBMEditPart l1 = drop("java.awt.Label", app, 10, 60);
	click((Component)b1.target, 2, 2, 0, 1);
	choose(composer.menuBar.quickConnectItem);
	// Quick connect with a part selected enters mode 6 until the target is clicked.
	assertEquals(6, composer.mode);
	click((Component)l1.target, 2, 2, 0, 1);
	assertEquals(0, composer.mode);
	// Clicking the label ends the mode and records one connection on the button.
	assertEquals(1, ((java.util.Vector)IBMUtil.getPartProperty(b1.target, IBMGlobals.ConnectionsPropertyName)).size());

	click((Component)b1.target, 2, 2, 0, 1);
	choose(composer.menuBar.quickConnectItem);
	// Escape cancels quick connect, so the later click on the label only selects it and the count
	// stays at one.
	key(composer.layoutArea.nonvisualSurface, KeyEvent.VK_ESCAPE);
	click((Component)l1.target, 2, 2, 0, 1);
	assertEquals(1, ((java.util.Vector)IBMUtil.getPartProperty(b1.target, IBMGlobals.ConnectionsPropertyName)).size());
	}
}
