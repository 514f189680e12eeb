/*
 * Builds small grids of text cells and checks three things: the row-column controller's movement
 * rules, the header grid's layout, and the shared text field and choice that cells borrow while
 * editing. A grid listener appends a short word for each event to one vector, so a test can
 * compare the whole event order as a single string. Cell arrays are indexed by column and then
 * row, matching the column-then-row order of grid.add's arguments.
 */
package ibm.appauthor;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.util.Vector;

import org.junit.Test;

/**
 * The grid's rules: moving between cells, the header row, and the shared edit controls.
 */
public class IBMGridTest {
	/**
	 * JUnit creates a new instance for each test, so every test starts with an empty log.
	 */
	Vector events = new Vector();
	IBMGridListener recorder = new IBMGridListener() {
		// For entered events the recorded ID is the key code of the direction moved, as the Tab
		// check below shows.
		public void cellEntered(IBMGridEvent e) { events.addElement("entered " + e.getID()); }
		public void cellEditing(IBMGridEvent e) { events.addElement("editing"); }
		public void cellEditComplete(IBMGridEvent e) { events.addElement("complete"); }
		public void cellEditCancelled(IBMGridEvent e) { events.addElement("cancelled"); }
		public void cellKeyPressed(IBMGridEvent e) { }
	};

	/**
	 * Fills the grid row by row; each cell's text is "column,row", and the array is indexed
	 * [column][row].
	 */
	static IBMFixedCell[][] fill(IBMGrid grid, int columns, int rows) {
		IBMFixedCell[][] cells = new IBMFixedCell[columns][rows];
		for (int r = 0; r < rows; r++)
			for (int c = 0; c < columns; c++) grid.add(cells[c][r] = new IBMTextCell(c + "," + r), c, r);
		return cells;
	}

	/**
	 * Finds c's x position relative to the grid by adding up the offsets of c and each parent
	 * until the grid is reached.
	 */
	static int x(Component c, Component grid) {
		return (c == grid) ? 0 : c.getX() + x(c.getParent(), grid);
	}

	@Test
	public void movingWrapsAtTheEndsOfRowsAndColumnsAndSkipsBlankCells() {
		IBMGrid grid = new IBMGrid();
		grid.addIBMGridListener(recorder);
		IBMFixedCell[][] cell = fill(grid, 3, 3);
		cell[1][1].blank(true);
		IBMRowColumnController rcc = grid.rowColumnController();
		// Moving right from the last column wraps to the first cell of the next row. From (0,1)
		// the blank (1,1) is skipped, giving (2,1), and moving right from the very last cell wraps
		// to (0,0).
		assertEquals(cell[0][1], rcc.getNextCellWrap(cell[2][0]));
		assertEquals(cell[2][1], rcc.getNextCellWrap(cell[0][1]));
		assertEquals(cell[0][0], rcc.getNextCellWrap(cell[2][2]));
		assertEquals(cell[2][2], rcc.getPreviousCellWrap(cell[0][0]));
		// Vertical moves wrap within a column: up from the top gives the bottom row, and down from
		// (1,0) skips the blank (1,1) to reach (1,2).
		assertEquals(cell[0][2], rcc.getNextCellUpWrap(cell[0][0]));
		assertEquals(cell[1][2], rcc.getNextCellDownWrap(cell[1][0]));
		assertEquals(cell[1][0], rcc.getNextCellDownWrap(cell[1][2]));
		// The non-wrapping move returns null at the edge, a column past the end gives null, and a
		// row past the end is an empty list rather than an error.
		assertNull(rcc.getCellToRight(cell[2][0]));
		assertNull(rcc.getCell(3, 0));
		assertTrue(grid.getRow(3).isEmpty());

		// Tab is reported as an entered event with the VK_RIGHT ID, and Shift+Tab with VK_LEFT.
		cell[2][0].keyPressed(new KeyEvent(cell[2][0], KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_TAB, '\t'));
		cell[0][0].keyPressed(new KeyEvent(cell[0][0], KeyEvent.KEY_PRESSED, 0, KeyEvent.SHIFT_DOWN_MASK, KeyEvent.VK_TAB, '\t'));
		assertEquals("[entered " + KeyEvent.VK_RIGHT + ", entered " + KeyEvent.VK_LEFT + "]", events.toString());
	}

	@Test
	public void theHeaderRowIsNoRowAndStaysAboveScrolledRowsInTheirColumns() {
		IBMHeaderGrid grid = new IBMHeaderGrid();
		IBMTextCell first = new IBMTextCell("A much wider header", 1), second = new IBMTextCell("B", 1);
		grid.add(first, 0, IBMHeaderGrid.HEADER_ROW);
		grid.add(second, 1, IBMHeaderGrid.HEADER_ROW);
		IBMFixedCell[][] cell = fill(grid, 2, 20);
		// Header cells are not counted as rows, so the 20 body rows give a count of 20.
		assertEquals(20, grid.rowColumnController().numRows());
		grid.setSize(400, 100);
		grid.doLayout();
		// Column 0 takes the width of its header cell, which must be at least the header's
		// preferred width, and the body cell matches it.
		assertEquals(first.getWidth(), cell[0][0].getWidth());
		assertTrue(first.getWidth() >= first.getPreferredSize().width);
		// A header cell and the body cells below it start at the same x.
		assertEquals(x(second, grid), x(cell[1][0], grid));
		// Scrolling row 19 into view moves the body's controller up to a negative y while the
		// header's parent stays in place. The body's container sits directly below the header, at
		// the header cell's height.
		int headerY = second.getParent().getY();
		grid.makeVisible(cell[1][19].getBounds());
		assertTrue(grid.rowColumnController().getY() < 0);
		assertEquals(headerY, second.getParent().getY());
		assertEquals(grid.rowColumnController().getParent().getY(), second.getHeight());
	}

	@Test
	public void theSharedEditControlsHandTheResultBackToTheCell() {
		IBMGrid grid = new IBMGrid();
		grid.addIBMGridListener(recorder);
		Vector items = new Vector();
		items.addElement("a");
		items.addElement("b");
		IBMDirectEditCell text = new IBMDirectEditCell("old");
		IBMDropDownListCell list = new IBMDropDownListCell("a", items);
		grid.add(text, 0, 0);
		grid.add(list, 1, 0);
		grid.setSize(200, 100);
		grid.doLayout();
		// Each controller owns one text field and one choice, and every cell that edits borrows
		// them.
		IBMGridTextField field = grid.rowColumnController().getTextField();
		IBMGridChoice choice = grid.rowColumnController().getChoice();

		// Editing swaps the shared field in over the cell, with the same bounds and the cell's
		// text.
		text.editMe();
		assertTrue(field.isVisible() && !text.isVisible());
		assertEquals(text.getBounds(), field.getBounds());
		assertEquals("old", field.getText());
		field.setText("new");
		// An action event, as Enter produces, commits the text to the cell and swaps the cell back
		// in.
		field.dispatchEvent(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, "new"));
		assertTrue(!field.isVisible() && text.isVisible());
		assertEquals("new", text.text());

		// Escape discards the typed text and restores the cell.
		text.editMe();
		field.setText("lost");
		field.keyPressed(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED));
		assertEquals("new", text.text());
		assertTrue(text.isVisible());

		list.editMe();
		assertEquals(2, choice.getItemCount());
		assertEquals("a", choice.getSelectedItem());
		// Starting to edit another cell cancels the list's edit: the choice is hidden and emptied.
		// The same happens the other way round for the text field.
		text.editMe();
		assertTrue(!choice.isVisible() && list.isVisible() && choice.getItemCount() == 0);
		list.editMe();
		assertTrue(!field.isVisible() && text.isVisible());
		choice.select("b");
		choice.dispatchEvent(new ItemEvent(choice, ItemEvent.ITEM_STATE_CHANGED, "b", ItemEvent.SELECTED));
		assertEquals("b", list.text());
		assertTrue(!choice.isVisible() && list.isVisible() && choice.getItemCount() == 0);
		// Events in order: Enter commits, Escape cancels, each of the two interrupted edits
		// cancels, and the choice pick commits. editMe itself adds no event to the log.
		assertEquals("[complete, cancelled, cancelled, cancelled, complete]", events.toString());
	}
}
