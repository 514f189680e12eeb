/*
 * Tests the details window's Connections page and the connection lists kept in each part's
 * extended properties. Each test opens a new applet app and adds a new button and label to it,
 * then joins them with quickConnect and reads the lists back through getPartProperty. Selection
 * changes are made by hand and announced with selectionChanged so the page refreshes; deletions,
 * undo and redo go through the composer's undo manager.
 */
package ibm.appauthor;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Label;
import java.util.Arrays;
import java.util.Vector;
import org.junit.Before;
import org.junit.Test;

public class IBMConnectionsPageTest {
	private Button button = new Button();
	private Label label = new Label();
	private IBMConnectionsPage page;

	@Before
	public void openAppWithTwoParts() {
		// Here main is called on the test thread, and only when no composer exists yet.
		if (IBMGlobals.composer == null) IBMComposer.main(new String[0]);
		IBMGlobals.composer.newApp(IBMBeanSupport.getString(IBMStrings.AppApplet));
		IBMGlobals.composer.addPartToApp(button, "java.awt.Button");
		IBMGlobals.composer.addPartToApp(label, "java.awt.Label");
		page = IBMComposer.detailsWindow.connectionsPage;
	}

	private static String name(Object part) {
		return (String)IBMUtil.getPartProperty(part, IBMGlobals.NamePropertyName);
	}

	private static Vector connections(Object part) {
		return (Vector)IBMUtil.getPartProperty(part, IBMGlobals.ConnectionsPropertyName);
	}

	private void connectButtonToLabel() {
		// The button is always the source and the label the target.
		IBMComposer.detailsWindow.quickConnect(IBMUtil.editPartForPart(button), IBMUtil.editPartForPart(label));
	}

	private void select(Object part) {
		IBMGlobals.composer.deselectSelectedEditParts();
		// The selection is rebuilt and then announced, since the page refreshes only on
		// selectionChanged.
		IBMUtil.editPartForPart(part).select();
		IBMGlobals.composer.selectionChanged();
	}

	@Test
	public void quickConnectAddsDefaultEventToDefaultActionAndShowsThePage() {
		connectButtonToLabel();
		IBMConnection conn = (IBMConnection)connections(button).elementAt(0);
		assertEquals(1, connections(button).size());
		assertEquals(name(button), conn.sourceName);
		// A button's default event is actionPerformed; the label action chosen is only checked to
		// exist on the label.
		assertEquals("actionPerformed", conn.eventName);
		assertEquals(name(label), conn.targetName);
		assertNotNull(IBMUtil.findActionNamed(label, conn.actionName));
		assertEquals(IBMBeanSupport.getString(IBMStrings.ConnectionsTitle), IBMComposer.detailsWindow.getCurrentPageName());
		assertTrue(IBMComposer.detailsWindow.isVisible());
	}

	@Test
	public void pageListsTheSelectedPartsConnections() {
		connectButtonToLabel();
		select(label);
		// The page lists only the selected part's outgoing connections, so the label, being only a
		// target, shows none.
		assertEquals(0, page.connectionList.getItemCount());
		assertTrue(page.ownerLabel.getText().endsWith(name(label)));
		select(button);
		assertEquals(1, page.connectionList.getItemCount());
		// Each item reads source.event -> target.action.
		assertTrue(page.connectionList.getItem(0).startsWith(name(button) + ".actionPerformed -> " + name(label) + "."));
		assertTrue(page.ownerLabel.getText().endsWith(name(button)));
	}

	@Test
	public void deleteThenUndoRestoresAndSelectsThenRedoDeletesAgain() {
		for (int i = 0; i < 3; i++) connectButtonToLabel();
		select(button);
		Vector before = new Vector(connections(button));
		// Items 2 and 0 are both selected; deleting them leaves only the original item 1.
		page.connectionList.select(2);
		page.connectionList.select(0);
		page.deleteSelectedConnections();
		assertEquals(Arrays.asList(before.elementAt(1)), connections(button));
		assertEquals(1, page.connectionList.getItemCount());
		IBMGlobals.composer.undoManager.undo();
		assertEquals(before, connections(button));
		// Undo puts the two connections back in their old places and selects items 0 and 2 again.
		assertArrayEquals(new int[] {0, 2}, page.connectionList.getSelectedIndexes());
		IBMGlobals.composer.undoManager.redo();
		assertEquals(1, connections(button).size());
	}

	@Test
	public void deletingTargetPartRemovesConnectionsToItUntilUndoneInTheirPlaces() {
		Label other = new Label();
		IBMGlobals.composer.addPartToApp(other, "java.awt.Label");
		connectButtonToLabel();
		IBMComposer.detailsWindow.quickConnect(IBMUtil.editPartForPart(button), IBMUtil.editPartForPart(other));
		connectButtonToLabel();
		Vector before = new Vector(connections(button));
		IBMVector deleted = new IBMVector();
		deleted.addElement(IBMUtil.editPartForPart(label));
		// Submitting runs the task at once; deleting the label removes the first and third
		// connections, which target it, and keeps the one to the other label.
		IBMGlobals.composer.undoManager.submit(new IBMDeletePartTask(deleted));
		assertEquals(Arrays.asList(before.elementAt(1)), connections(button));
		IBMGlobals.composer.undoManager.undo();
		assertEquals(before, connections(button));
	}

	@Test
	public void layoutChangeRereadsTheShownConnections() {
		connectButtonToLabel();
		select(button);
		// Adding straight to the vector does not notify the page, so it still shows one item.
		connections(button).addElement(new IBMConnection("a", "b", "c", "d"));
		assertEquals(1, page.connectionList.getItemCount());
		IBMExtendedProperties ep = (IBMExtendedProperties)IBMGlobals.extendedProperties.get(IBMGlobals.composer.currentlyOpenAppPanel());
		// Setting the app's layout to its own value is enough to make the page read the list
		// again, now two items.
		ep.setIBM_layout(ep.getIBM_layout());
		assertEquals(2, page.connectionList.getItemCount());
	}

	@Test
	public void connectionReferencesSourceOrTargetName() {
		IBMConnection conn = new IBMConnection("button1", "actionPerformed", "label1", "setText");
		// Only source and target names count; a matching event name such as actionPerformed does
		// not.
		assertTrue(IBMConnectionsPage.connectionReferencesNames(conn, new Vector(Arrays.asList("x", "label1"))));
		assertTrue(IBMConnectionsPage.connectionReferencesNames(conn, new Vector(Arrays.asList("button1"))));
		assertFalse(IBMConnectionsPage.connectionReferencesNames(conn, new Vector(Arrays.asList("actionPerformed", "button2"))));
	}
}
