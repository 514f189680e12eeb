/*
 * Adds a Label part to a new applet with the details window showing, then works the properties
 * page's grid as a user would. The test presses cells, types into the shared text field, picks
 * from the shared choice, presses a cell's button to open a modal property dialog, and moves the
 * highlight with keys. Composer calls and cell presses go through invokeAndWait, so each step has
 * finished before its assertions run. Column 0 of the grid holds property names and column 1 holds
 * editor cells, and helpers find a row by its column-0 text.
 */
package ibm.appauthor;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.Scrollbar;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import org.junit.Before;
import org.junit.Test;

/**
 * The properties page's jobs, through the Properties page the details window holds.
 */
public class IBMPropertiesPageTest {
	Label label = new Label("a");
	IBMPropertiesPage page;
	IBMRowColumnController rcc;

	@Before
	public void selectALabel() throws Exception {
		// The composer is built once; every test starts a new applet and adds the label, which
		// leaves the label as the selected part.
		EventQueue.invokeAndWait(() -> {
			if (IBMGlobals.composer == null) IBMComposer.main(new String[0]);
			IBMGlobals.composer.newApp(IBMBeanSupport.getString(IBMStrings.AppApplet));
			IBMComposer.detailsWindow.setVisible(true);
			IBMGlobals.composer.addPartToApp(label, "java.awt.Label");
			});
		page = IBMComposer.detailsWindow.propertiesPage;
		rcc = page.grid.rowColumnController();
	}

	static void onEventThread(Runnable r) throws Exception {
		EventQueue.invokeAndWait(r);
	}

	/**
	 * Linear search of the name column; returns -1 when no row shows the property.
	 */
	int row(String property) {
		for (int i = 0; i < rcc.numRows(); i++)
			if (((IBMTextCell)rcc.getCell(0, i)).text().equals(property)) return i;
		return -1;
	}

	IBMPropertyEditorCell cell(String property) {
		return (IBMPropertyEditorCell)rcc.getCell(1, row(property));
	}

	/**
	 * A plain press with no modifiers, at y 3 and the given x within the component.
	 */
	static void press(Component c, int x) {
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, x, 3, 1, false));
	}

	/**
	 * A press near the cell's left edge opens the shared field. An action event then commits the
	 * text as Enter would, while the Escape key cancels it.
	 */
	void type(String property, String text, boolean enter) throws Exception {
		onEventThread(() -> {
			press(cell(property), 2);
			IBMGridTextField field = rcc.getTextField();
			assertTrue(field.isVisible());
			field.setText(text);
			if (enter) field.dispatchEvent(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, text));
			else field.keyPressed(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED));
			});
	}

	/**
	 * Returns the first match in depth-first order, or null if there is none.
	 */
	static Component find(Container c, Class type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) return child;
			Component found = (child instanceof Container) ? find((Container)child, type) : null;
			if (found != null) return found;
		}
		return null;
	}

	/** Presses the cell's button on its highlighted row; the dialog comes up modal. */
	IBMPropertyDialog openDialog(String property) throws Exception {
		IBMPropertyEditorCell c = cell(property);
		// The first press highlights the row and finishes before the button press is queued. The
		// button press uses invokeLater because showing a modal dialog blocks the event-thread
		// call that shows it, and invokeAndWait would then not return.
		onEventThread(() -> press(c, 2));
		EventQueue.invokeLater(() -> press(c, c.buttonRect.x + 2));
		// Polls about every 50 ms, up to 100 times, for a showing property dialog.
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows())
				if (w instanceof IBMPropertyDialog && w.isShowing()) return (IBMPropertyDialog)w;
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog");
	}

	/**
	 * The empty second call returns only after every event queued before it has run, so work
	 * queued by the close is done before the caller asserts.
	 */
	static void close(IBMPropertyDialog d, Button b) throws Exception {
		onEventThread(() -> d.actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, "")));
		onEventThread(() -> {});
	}

	@Test
	public void showsTheNameThenEachReadWritePropertyOfOneSelectedPart() throws Exception {
		// The name comes first, then the label's text. class has no row, so a property that cannot
		// be written is left out.
		assertEquals(0, row(IBMGlobals.NamePropertyName));
		assertEquals(IBMUtil.getPartProperty(label, IBMGlobals.NamePropertyName), cell(IBMGlobals.NamePropertyName).text());
		assertEquals("a", cell("text").text());
		assertEquals(-1, row("class"));
		Button button = new Button("b");
		// Adding a button makes the page show the button's properties, with label and without
		// text.
		onEventThread(() -> IBMGlobals.composer.addPartToApp(button, "java.awt.Button"));
		assertEquals("b", cell("label").text());
		assertEquals(-1, row("text"));
		// After the label's edit part is selected and the composer is told the selection changed,
		// the page is expected to show no property: row 0 has empty text and a blank editor cell.
		onEventThread(() -> {
			IBMUtil.editPartForPart(label).select();
			IBMGlobals.composer.selectionChanged();
		});
		assertEquals("", ((IBMTextCell)rcc.getCell(0, 0)).text());
		assertTrue(rcc.getCell(1, 0).blank());
	}

	@Test
	public void enterSetsTextEscapeLeavesItAndRenamingFollowsInTheTitle() throws Exception {
		// Enter sets the part's text and resizes the label to its new preferred width.
		type("text", "a much longer text", true);
		assertEquals("a much longer text", label.getText());
		assertEquals(label.getPreferredSize().width, label.getWidth());
		assertTrue(cell("text").isVisible());
		// Escape leaves both the part and the cell showing the previous text.
		type("text", "gone", false);
		assertEquals("a much longer text", label.getText());
		assertEquals("a much longer text", cell("text").text());
		// Renaming the part also changes the end of the details window's title.
		type(IBMGlobals.NamePropertyName, "total", true);
		assertEquals("total", IBMUtil.getPartProperty(label, IBMGlobals.NamePropertyName));
		assertTrue(IBMComposer.detailsWindow.getTitle().endsWith("total"));
	}

	@Test
	public void aBooleanIsPickedFromTheChoice() throws Exception {
		onEventThread(() -> {
			// A boolean property edits through the shared choice with two items. Picking one
			// commits at once, then hides and empties the choice.
			press(cell("enabled"), 2);
			IBMGridChoice choice = rcc.getChoice();
			assertTrue(choice.isVisible());
			assertEquals(2, choice.getItemCount());
			choice.select("False");
			choice.dispatchEvent(new ItemEvent(choice, ItemEvent.ITEM_STATE_CHANGED, "False", ItemEvent.SELECTED));
			assertFalse(choice.isVisible());
			assertEquals(0, choice.getItemCount());
		});
		assertFalse(label.isEnabled());
		assertEquals("False", cell("enabled").text());
	}

	@Test
	public void fontAndColorDialogsOkSetsCancelLeaves() throws Exception {
		assertTrue(cell("font").getPropertyEditor() instanceof IBMFontEditor);
		assertTrue(cell("background").getPropertyEditor().isPaintable());
		IBMPropertyDialog d = openDialog("font");
		assertEquals(IBMBeanSupport.getString(IBMStrings.FontPropertiesTitle), d.getTitle());
		// The first checkbox in the font dialog is taken to be bold, and OK applies it to the
		// label.
		Checkbox bold = (Checkbox)find(d, Checkbox.class);
		onEventThread(() -> {
			bold.setState(true);
			bold.dispatchEvent(new ItemEvent(bold, ItemEvent.ITEM_STATE_CHANGED, bold, ItemEvent.SELECTED));
		});
		close(d, d.okButton);
		assertTrue(label.getFont().isBold());

		Color before = label.getBackground();
		IBMPropertyDialog c = openDialog("background");
		// The first scrollbar is moved to a value it does not already have, 200 or 0, so a change
		// is certain before Cancel.
		Scrollbar red = (Scrollbar)find(c, Scrollbar.class);
		onEventThread(() -> {
			red.setValue(red.getValue() == 0 ? 200 : 0);
			red.dispatchEvent(new AdjustmentEvent(red, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, red.getValue()));
		});
		// Cancel leaves both the part's background and the editor's value as they were.
		close(c, c.cancelButton);
		assertEquals(before, label.getBackground());
		assertEquals(before, cell("background").getPropertyEditor().getValue());
	}

	@Test
	public void aFileNameIsTypedInPlaceBesideTheButton() throws Exception {
		IBMTickerTape tape = new IBMTickerTape();
		onEventThread(() -> IBMGlobals.composer.addPartToApp(tape, "ibm.appauthor.IBMTickerTape"));
		// A new ticker tape starts with an empty text source.
		assertTrue(tape.getTextSource().equals(""));
		type("textSource", "news.txt", true);
		assertTrue(tape.getTextSource().equals("news.txt"));
		assertTrue(cell("textSource").getPropertyEditor() instanceof IBMFileNameEditor);
		// The shared field is narrower than the cell, which leaves room for the cell's button
		// beside it.
		assertTrue(rcc.getTextField().getWidth() < cell("textSource").getWidth());
	}

	@Test
	public void keysMoveTheHighlightAndTheStatusLineNamesIt() throws Exception {
		IBMPropertyGrid grid = page.grid;
		// Pressing the name column highlights row 0, and the status line shows that row's property
		// name.
		onEventThread(() -> press(rcc.getCell(0, 0), 2));
		assertEquals(0, grid.getHighlightRow());
		assertEquals(IBMGlobals.NamePropertyName, page.statusLine.getText());
		int last = row("visible");
		// Pairs of key and expected row. Up from row 0 wraps to the last row, "visible", and Down
		// from there wraps back to 0. Tab moves down one row, Left moves up one, and Left at row 0
		// stays at 0.
		int[][] moves = {{KeyEvent.VK_DOWN, 1}, {KeyEvent.VK_UP, 0}, {KeyEvent.VK_UP, last}, {KeyEvent.VK_DOWN, 0},
			{KeyEvent.VK_TAB, 1}, {KeyEvent.VK_LEFT, 0}, {KeyEvent.VK_LEFT, 0}};
		for (int[] move : moves) {
			onEventThread(() -> {
				// Each key is sent to the editor cell of the currently highlighted row.
				IBMFixedCell from = rcc.getCell(1, grid.getHighlightRow());
				from.keyPressed(new KeyEvent(from, KeyEvent.KEY_PRESSED, 0, 0, move[0], KeyEvent.CHAR_UNDEFINED));
			});
			assertEquals(move[1], grid.getHighlightRow());
		}
		assertEquals(((IBMTextCell)rcc.getCell(0, 0)).text(), page.statusLine.getText());
	}

	@Test
	public void aRefusedValueLeavesThePartAndTheCellShowsItAgain() throws Exception {
		// Both the non-number "x" and the value 7 are refused: the label keeps LEFT and the cell
		// shows 0 again. Then 2 is accepted and becomes Label.RIGHT.
		type("alignment", "x", true);
		assertEquals(Label.LEFT, label.getAlignment());
		assertEquals("0", cell("alignment").text());
		type("alignment", "7", true);
		assertEquals(Label.LEFT, label.getAlignment());
		assertEquals("0", cell("alignment").text());
		type("alignment", "2", true);
		assertEquals(Label.RIGHT, label.getAlignment());
	}
}
