package ibm.appauthor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.KeyEvent;
import java.beans.PropertyEditor;
import java.util.Vector;

/**
 * IBMPropertyGrid
 * <p>
 * A two column grid that lists properties. Each row has a label cell
 * followed by an {@link IBMPropertyEditorCell} holding the property editor.
 * One row at a time can be highlighted.
 *
 * @see IBMGrid
 * @see IBMPropertyDialog
 * @see IBMPropertiesPage
 */

public class IBMPropertyGrid extends IBMGrid implements IBMGridListener {
	public static final int DEFAULT_ROWS = 12;
	public static final int DEFAULT_COLS = 2;
	/**
	 * -1 marks no highlighted row. updateHighlightLabelAndPropEdCells ignores it.
	 */
	public static final int NO_ROWS_HILIGHTED = -1;
	private IBMRowColumnController rcc;

	// instance variables
	private int highlightRow = NO_ROWS_HILIGHTED;

	public static String copyright() {
		return "Copyright 1996,1997 Example Corp.";
	}

	/** Constructor */

	public IBMPropertyGrid() {
		addIBMGridListener(this);
		buildGrid(DEFAULT_COLS, DEFAULT_ROWS);
		scrollbarPolicy(SCROLLBARS_NONE, SCROLLBARS_AS_NEEDED);
		// The row column controller is cached here. The override below keeps the cache current
		// when the controller is replaced.
		rcc = rowColumnController();

	}

	/**
	 * buildGrid creates each cell of the grid.
	 *
	 * @param numCols columns per row
	 * @param numRows total rows
	 */

	public void buildGrid(int numCols, int numRows) {
		int i;
		for (i = 0; i < numRows; i++) {
			addRow(numCols);
		}
	}

	/**
	 * rowColumnController - override so we keep a reference
	 * to the current row column controller.
	 *
	 * @param controller IBMRowColumnController
	 * @return IBMRowColumnController
	 */

	public IBMRowColumnController rowColumnController(IBMRowColumnController controller) {
		rcc = super.rowColumnController(controller);
		return rcc;
	}

	/**
	 * updateRow
	 * Set the text of the label cell and put the propertyEditor into
	 * the property editor cell. Add a row to the grid if this
	 * row isn't currently valid.
	 *
	 * @param index the valid row number
	 * @param labelText the text for the first column on the row
	 * @param pe the property editor object with a specific object already assigned
	 */

	public void updateRow(int index, String labelText, PropertyEditor pe) {
		Vector row = getRow(index);
		if (row.isEmpty()) {
			//then add a row for this guy
			IBMAssert.assert_(index == rcc.numRows());
			IBMAssert.assert_(rcc.numColumns() > 0);
			addRow(rcc.numColumns());
			row = getRow(index);
			IBMAssert.assert_(!row.isEmpty());
			// The grid is laid out again so the new row gets bounds before its cells are used.
			invalidate();
			validate();
			repaint();
		}

		//set the text of the first cell in the row
		((IBMTextCell) row.firstElement()).text(labelText);

		//and the PropertyEditor of the second cell
		((IBMPropertyEditorCell) row.elementAt(1)).setPropertyEditor(pe);
	}

	/**
	 * clearRows
	 * Blanks every row from startRow to the end of the grid.
	 *
	 * @param startRow int
	 */

	public void clearRows(int startRow) {
		// The highlight is cleared first so no blanked row stays highlighted.
		setHighlightRow(NO_ROWS_HILIGHTED);
		int numRows = rcc.numRows();
		for (int i = startRow; i < numRows; i++) {
			IBMPropertyEditor propEd = new IBMPropertyEditor();
			propEd.setBlank(true);
			updateRow(i, "", propEd);
		}
	}

	/**
	 * add cells to the grid for each row.
	 *
	 * @param cells cells per row
	 */

	public void addRow(int cells) {
		IBMFixedCell cell;
		int col = 0;
		// New cells go into the first free row. The wrap happens only after the last cell, so one
		// call fills exactly one row.
		int row = rcc.numRows();

		for (int i = 0; i < cells; i++) {
			if (col == 0) {
				// label first
				cell = new IBMTextCell("");
				cell.singleClickPolicy(IBMFixedCell.CLICK_POLICY_SELECT);
			} else {
				// the propertyEditor is the next cell in the row
				cell = new IBMPropertyEditorCell();
				// the highlighted bar across the whole row
				// is the feedback, so no focus rects on the edit cell
				cell.enableFocusRects(false);
			}
			// put the cell in the grid
			add(cell, col, row);
			// adjust this position, wrapping for the next one
			if (++col == cells) {
				col = 0;
				row++;
			}
		}
	}

	/**
	 * Highlight the current row, or the first row
	 * if none is highlighted.
	 *
	 * @param selectEditorMaybe select the property editor cell
	 */

	public void selectHighlightRow(boolean selectEditorMaybe) {
		int row = highlightRow;
		if (row == NO_ROWS_HILIGHTED) {
			// With no highlighted row, row 0 is used, but only if its label has text.
			IBMTextCell cell = (IBMTextCell) rcc.getCell(0, 0);
			if (!isPropertyLabelCellValid(cell)) {
				return;
			}
			row = 0;
		}

		// Can only set highlight row for
		// valid rows
		IBMPropertyEditorCell cell = (IBMPropertyEditorCell) rcc.getCell(1, row);
		// A row without a property editor is not highlighted, but it is still scrolled to.
		if (cell.getPropertyEditor() != null) {
			setHighlightRow(row);
		}

		rcc.getCell(0, 0).makeVisible();

		if (selectEditorMaybe) {
			rcc.getCell(1, row).selectMe();
		} else {
			rcc.getCell(0, row).makeVisible();
		}
	}

	/**
	 * getHighlightRow
	 *
	 * @return int
	 */

	public int getHighlightRow() {
		return highlightRow;
	}

	/**
	 * set the highlight row as represented by this cell
	 *
	 * @param cell IBMFixedCell
	 */
	public int setHighlightRow(IBMFixedCell cell) {
		int row = rcc.getColumnRow(cell).y;
		return setHighlightRow(row);
	}
	/**
	 * setHighlightRow
	 *
	 * @param row int
	 */

	public int setHighlightRow(int row) {
		int oldValue = highlightRow;
		highlightRow = row;
		// Backgrounds are toggled rather than set, so each change flips the new and old rows once
		// each. An unchanged row is skipped so the two flips stay paired.
		if (row != oldValue) {
			updateHighlightLabelAndPropEdCells(row);
			updateHighlightLabelAndPropEdCells(oldValue);
		}

		// tell the properties page which row is highlighted
		IBMPropertiesPage page = (IBMPropertiesPage) getParent();
		page.updateStatusLineText(highlightRow);

		return highlightRow;
	}

	/**
	 * For a given property row, toggle the label background
	 * between white and the control color and repaint the row.
	 *
	 * @param row int
	 */

	private void updateHighlightLabelAndPropEdCells(int row) {
		if (row == NO_ROWS_HILIGHTED) {
			return;
		}

		Component cell = rcc.getCell(0, row);
		// White is detected by identity with Color.white, not by equal RGB.
		if (cell.getBackground() == Color.white) {
			cell.setBackground(SystemColor.control);
		} else {
			cell.setBackground(Color.white);
		}
		cell.repaint();

		// if the property editor cell exists, paint it too
		if (rcc.isValidPosition(1, row)) {
			cell = rcc.getCell(1, row);
			cell.repaint();
		}
	}

	/**
	 * resetHighlightRow
	 *
	 */

	public void resetHighlightRow() {
		setHighlightRow(NO_ROWS_HILIGHTED);
	}

	/**
	 * cellEntered - IBMGridListener method
	 * Highlights the row when moving up or down, and
	 * when a label cell is entered, moves the selection
	 * to the property editor cell of that row.
	 *
	 * @param ge IBMGridEvent
	 */

	public void cellEntered(IBMGridEvent ge) {
		IBMTextCell selectedCell = (IBMTextCell) ge.getCell();
		int ID = ge.getID();

		// catch the up and down arrow event and update the
		// highlight row
		if (ID == KeyEvent.VK_DOWN || ID == KeyEvent.VK_UP) {
			setHighlightRow(selectedCell);
		}

		// now if it's moved onto a label, we'll focus its pal
		if (rcc.getColumnRow(selectedCell).x == 0) {
			// left arrow
			if (ID == KeyEvent.VK_LEFT) {
				// then we're probably going up
				Point p = rcc.getColumnRow(selectedCell);
				p.x = 0;
				p.y--;

				// On row 0, left arrow does not wrap to the last row.
				if (p.y < 0) {
					// Then don't wrap, just leave now
					return;
				}
				selectedCell = (IBMTextCell) rcc.getCell(p.x, p.y);
			}
			selectedCell.makeVisible();
			IBMPropertyEditorCell propCell = (IBMPropertyEditorCell) rcc.getCellToRight(selectedCell);
			// Rows with an empty label are treated as unused and are not selected.
			if (isPropertyLabelCellValid(selectedCell)) {
				rcc.resetEditControls();
				setHighlightRow(selectedCell);
				propCell.selectMe();
			}
			return;
		}

		// pass up all other cells
		selectedCell.selectMe();
	}

	/**
	 * cellEditing
	 * Just have the cell do it
	 *
	 * @param ge IBMGridEvent
	 */

	public void cellEditing(IBMGridEvent ge) {
		ge.getCell().editMe();
	}

	/** cellEditCancelled - not used */

	public void cellEditCancelled(IBMGridEvent ge) {}

	/** cellKeyPressed - not used */

	public void cellKeyPressed(IBMGridEvent ge) {}

	/** cellEditComplete - not used */

	public void cellEditComplete(IBMGridEvent ge) {}

	public boolean isPropertyLabelCellValid(IBMTextCell cell) {
		// An empty label marks an unused or cleared row.
		if (cell.text().equals("")) {
			return false;
		}
		return true;
	}
}
