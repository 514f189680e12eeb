/*
 * Builds an applet in the composer holding four AWT parts plus a database part dropped on the
 * nonvisual surface, and points the database at an in-memory H2 database with a PEOPLE table. It
 * then checks the properties page's form editor. In custom mode the editor lists the query's
 * result columns and, for each column, the parts that can show it. On completion it stores a
 * custom form that maps column names to parts, along with the read, write, add and clear methods
 * for each. Every test builds a fresh app, but all of them share the same named database, so rows
 * inserted by earlier tests remain.
 */
package ibm.appauthor;

import static org.junit.Assert.*;

import java.awt.Checkbox;
import java.awt.Dimension;
import java.awt.List;
import java.awt.Point;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Arrays;
import java.util.Vector;
import org.junit.Before;
import org.junit.Test;

public class IBMDatabaseTest {
	private TextField field = new TextField();
	private List list = new List();
	private Checkbox checkbox = new Checkbox();
	private Scrollbar scrollbar = new Scrollbar();
	private IBMDatabase database;
	private IBMPropertiesPage page;

	@Before
	public void openAppWithPartsAndDatabase() throws Exception {
		// Built once and reused; unlike the other test classes, this one calls main on the test
		// thread.
		if (IBMGlobals.composer == null) IBMComposer.main(new String[0]);
		IBMComposer composer = IBMGlobals.composer;
		composer.newApp(IBMBeanSupport.getString(IBMStrings.AppApplet));
		composer.addPartToApp(field, "java.awt.TextField");
		composer.addPartToApp(list, "java.awt.List");
		composer.addPartToApp(checkbox, "java.awt.Checkbox");
		composer.addPartToApp(scrollbar, "java.awt.Scrollbar");
		composer.loadPart("ibm.appauthor.IBMDatabase");
		// Dropping the loaded part leaves its new edit part selected, so the first selected edit
		// part's target is the database.
		IBMLayoutManagerHelper.dropPartInPositionLayout(composer.layoutArea.nonvisualSurface, new Point(5, 5), new Dimension(-1, -1));
		database = (IBMDatabase)((IBMEditPart)composer.selectedEditParts.uelementAt(0)).target;
		page = IBMComposer.detailsWindow.propertiesPage;
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes,
		// so the table survives between this setup and the editor's own connections.
		database.setUrl("jdbc:h2:mem:people;DB_CLOSE_DELAY=-1");
		// The alias means the form sees the column as YEARS, not AGE.
		database.setQuery("SELECT NAME, AGE AS YEARS FROM PEOPLE");
		try (Connection c = DriverManager.getConnection(database.getUrl(), "", "")) {
			c.createStatement().execute("CREATE TABLE IF NOT EXISTS PEOPLE(NAME VARCHAR(20), AGE INT)");
			PreparedStatement insert = c.prepareStatement("INSERT INTO PEOPLE VALUES(?, ?)");
			insert.setString(1, "Ada");
			insert.setInt(2, 36);
			insert.executeUpdate();
		}
	}

	private static String name(Object part) {
		return (String)IBMUtil.getPartProperty(part, IBMGlobals.NamePropertyName);
	}

	/**
	 * Scans column 1 of the property grid and returns the first cell's editor that is a form
	 * editor, or null if none is found.
	 */
	private IBMDbFormEditor formEditor() {
		IBMRowColumnController rows = page.grid.rowColumnController();
		for (int row = 0; row < rows.numRows(); row++) {
			Object pe = ((IBMPropertyEditorCell)rows.getCell(1, row)).getPropertyEditor();
			if (pe instanceof IBMDbFormEditor) return (IBMDbFormEditor)pe;
		}
		return null;
	}

	/**
	 * Simulates a press on one of the editor's rollover buttons; the editor tells which button was
	 * pressed from the event source.
	 */
	private static void press(IBMDbFormEditor editor, IBMRollover rollover) {
		editor.actionPerformed(new ActionEvent(rollover, ActionEvent.ACTION_PERFORMED, ""));
	}

	private static IBMTextCell cell(IBMGrid grid, int col, int row) {
		return (IBMTextCell)grid.rowColumnController().getCell(col, row);
	}

	@Test
	public void droppedDatabaseShowsConnectionPropertiesAndAFormWithACustomEditor() {
		// The database part is nonvisual.
		assertFalse(IBMUtil.editPartForPart(database).targetVisual());
		Vector names = new Vector();
		for (int row = 0; row < 6; row++) names.addElement(cell(page.grid, 0, row).text());
		// The name row comes first, followed by the database's five properties in alphabetical
		// order.
		assertEquals(Arrays.asList("IBM_name", "form", "password", "query", "url", "user"), names);
		IBMDbFormEditor editor = formEditor();
		assertTrue(editor.isPaintable() && editor.supportsCustomEditor());
		assertEquals(IBMBeanSupport.getString(IBMStrings.FormFreeForm), editor.getAsText());
	}

	@Test
	public void customShowsQueryColumnsAndPartsThatCanShowThem() {
		IBMDbFormEditor editor = formEditor();
		editor.getCustomEditor();
		press(editor, editor.custom);
		// After the press, the custom rollover reports state 3.
		assertEquals(3, editor.custom.getState());
		assertEquals("NAME", cell(editor.grid, 0, 0).text());
		assertEquals("YEARS", cell(editor.grid, 0, 1).text());
		Vector items = ((IBMDropDownListCell)cell(editor.grid, 1, 0)).stringItems();
		// NAME's choices are the parts that can show it, in the order they were added, followed by
		// a None entry; the scrollbar is not offered.
		assertEquals(Arrays.asList(name(field), name(list), name(checkbox), IBMBeanSupport.getString(IBMStrings.None)), items);

		// A failing query leaves instructions that start with the no-columns text. An empty URL
		// gives exactly the no-database text and a grid of five blank rows.
		database.setQuery("SELECT * FROM MISSING");
		press(editor, editor.custom);
		assertTrue(editor.instructions.getText().startsWith(IBMBeanSupport.getString(IBMStrings.FormNoColumns)));
		database.setUrl("");
		press(editor, editor.custom);
		assertEquals(IBMBeanSupport.getString(IBMStrings.FormNoDatabase), editor.instructions.getText());
		assertEquals(5, editor.grid.rowColumnController().numRows());
		for (int row = 0; row < 5; row++) assertEquals("", cell(editor.grid, 0, row).text());
	}

	@Test
	public void okStoresTheChosenPartsAndReopeningShowsThem() {
		IBMDbFormEditor editor = formEditor();
		editor.getCustomEditor();
		press(editor, editor.custom);
		IBMGridChoice choice = editor.grid.rowColumnController().getChoice();
		((IBMDropDownListCell)cell(editor.grid, 1, 0)).editMe();
		assertEquals("", choice.getSelectedItem());
		choice.select(name(field));
		choice.dispatchEvent(new ItemEvent(choice, ItemEvent.ITEM_STATE_CHANGED, name(field), ItemEvent.SELECTED));
		cell(editor.grid, 1, 1).text(name(list));
		// Editing is completed first, and the page is then told the editor changed, so the form is
		// written back to the database.
		editor.cellEditComplete(null);
		page.userModified(editor);

		IBMDbCustomForm form = (IBMDbCustomForm)database.getForm();
		// The stored custom form reports presentation style 4.
		assertEquals(4, form.getPresentationStyle());
		assertSame(field, form.partForCustomKey("NAME"));
		assertSame(list, form.partForCustomKey("YEARS"));
		// Each list has one entry per column, NAME then YEARS. The text field gets getText and
		// setText, the list gets addItem and removeAll, and the remaining slot in each list holds
		// the string "*".
		assertEquals(Arrays.asList("getText", "*"), form.readMethods);
		assertEquals(Arrays.asList("setText", "*"), form.writeMethods);
		assertEquals(Arrays.asList("*", "addItem"), form.consoleAddMethods);
		assertEquals(Arrays.asList("*", "removeAll"), form.consoleClearMethods);
		// Both columns carry the string type, even YEARS, which comes from the integer AGE column.
		assertEquals(Arrays.asList(IBMDatabase.JavaLangString, IBMDatabase.JavaLangString), form.valueTypes);

		// A fresh editor given the stored form reopens in custom mode with both parts already
		// filled in.
		editor = new IBMDbFormEditor();
		editor.setValue(database.getForm());
		editor.getCustomEditor();
		assertEquals(3, editor.custom.getState());
		assertEquals(name(field), cell(editor.grid, 1, 0).text());
		assertEquals(name(list), cell(editor.grid, 1, 1).text());
		// Mapping NAME to the scrollbar, which is not among NAME's choices, drops NAME from the
		// form and leaves only YEARS with the list's add method.
		cell(editor.grid, 1, 0).text(name(scrollbar));
		editor.cellEditComplete(null);
		form = (IBMDbCustomForm)editor.getValue();
		assertEquals(Arrays.asList("YEARS"), form.cols);
		assertEquals(Arrays.asList("addItem"), form.consoleAddMethods);

		// The list button yields a free form with style 1, and the free-form button gives style 0;
		// both keep the same database.
		press(editor, editor.list);
		assertEquals(IBMDbFreeForm.class, editor.getValue().getClass());
		assertEquals(1, ((IBMDbForm)editor.getValue()).getPresentationStyle());
		press(editor, editor.freeform);
		assertEquals(0, ((IBMDbForm)editor.getValue()).getPresentationStyle());
		assertSame(database, ((IBMDbForm)editor.getValue()).database);
	}
}
