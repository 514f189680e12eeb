package ibm.appauthor;

import java.awt.Panel;
import java.awt.Point;
import java.util.Vector;

/**
 * Holds a grid's cells by column and row, lays them out in the grid's column widths, finds the
 * cell next to a cell, and owns the edit controls that all the cells share: one text field and one
 * choice, shown over the cell being edited. Moving to the next cell skips blank cells and wraps at
 * the end of a row or column.
 */
public class IBMRowColumnController extends Panel {
	/**
	 * A Vector of rows, each a Vector of cells by column.
	 */
	private Vector rows = new Vector();
	private int[] columnWidths = new int[0];
	private int rowHeight;
	private IBMGridTextField textField = new IBMGridTextField();
	private IBMGridChoice choice = new IBMGridChoice();
	private IBMFixedCell focusCell;

public IBMRowColumnController() {
	setLayout(null);
	add(textField);
	add(choice);
	}

/**
 * The grid the controller is in.
 */
public IBMGrid myParent() {
	return (IBMGrid)getParent().getParent();
	}

void addCell(IBMFixedCell cell, int column, int row) {
	while (rows.size() <= row) rows.addElement(new Vector());
	Vector cells = (Vector)rows.elementAt(row);
	if (cells.size() <= column) cells.setSize(column + 1);
	IBMFixedCell old = (IBMFixedCell)cells.elementAt(column);
	if (old != null) remove(old);
	cells.setElementAt(cell, column);
	cell.myParent(this);
	add(cell);
	}

/**
 * The row's cells by column, or an empty Vector for a row the grid does not have.
 */
Vector getRow(int row) {
	if (row < 0 || row >= rows.size()) return new Vector();
	return (Vector)rows.elementAt(row);
	}

public int numRows() {
	return rows.size();
	}

public int numColumns() {
	int columns = 0;
	for (int i = 0; i < rows.size(); i++) columns = Math.max(columns, ((Vector)rows.elementAt(i)).size());
	return columns;
	}

public boolean isValidPosition(int column, int row) {
	return getCell(column, row) != null;
	}

/**
 * null where the grid has no cell.
 */
public IBMFixedCell getCell(int column, int row) {
	Vector cells = getRow(row);
	if (column < 0 || column >= cells.size()) return null;
	return (IBMFixedCell)cells.elementAt(column);
	}

/**
 * x is the column, y the row; null for a cell that is not in the grid.
 */
public Point getColumnRow(IBMFixedCell cell) {
	for (int row = 0; row < rows.size(); row++) {
		int column = ((Vector)rows.elementAt(row)).indexOf(cell);
		if (column >= 0) return new Point(column, row);
		}
	return null;
	}

public IBMFixedCell getCellToRight(IBMFixedCell cell) {
	Point p = getColumnRow(cell);
	return (p == null) ? null : getCell(p.x + 1, p.y);
	}

/**
 * The next cell in the row, or the first of the next row, or after the last cell the first.
 */
public IBMFixedCell getNextCellWrap(IBMFixedCell cell) {
	return nextAlongRows(cell, 1);
	}

public IBMFixedCell getPreviousCellWrap(IBMFixedCell cell) {
	return nextAlongRows(cell, -1);
	}

/**
 * The cell above in the same column, or from the top row the bottom one.
 */
public IBMFixedCell getNextCellUpWrap(IBMFixedCell cell) {
	return nextInColumn(cell, -1);
	}

public IBMFixedCell getNextCellDownWrap(IBMFixedCell cell) {
	return nextInColumn(cell, 1);
	}

/**
 * The cell itself when every other cell is blank.
 */
private IBMFixedCell nextAlongRows(IBMFixedCell cell, int step) {
	Point p = getColumnRow(cell);
	if (p == null) return null;
	int columns = numColumns();
	int count = columns * numRows();
	int index = p.y * columns + p.x;
	for (int i = 1; i < count; i++) {
		int n = ((index + step * i) % count + count) % count;
		IBMFixedCell next = getCell(n % columns, n / columns);
		if (next != null && !next.blank()) return next;
		}
	return cell;
	}

private IBMFixedCell nextInColumn(IBMFixedCell cell, int step) {
	Point p = getColumnRow(cell);
	if (p == null) return null;
	int count = numRows();
	for (int i = 1; i < count; i++) {
		IBMFixedCell next = getCell(p.x, ((p.y + step * i) % count + count) % count);
		if (next != null && !next.blank()) return next;
		}
	return cell;
	}

public IBMGridTextField getTextField() {
	return textField;
	}

public IBMGridChoice getChoice() {
	return choice;
	}

/**
 * Puts away an edit control that is showing, as if its edit were cancelled.
 */
public void resetEditControls() {
	textField.cancel(false);
	choice.cancel(false);
	}

/**
 * One cell at a time has the focus; a cell taking it ends an edit still open in another cell.
 */
public void setFocusCell(IBMFixedCell cell, boolean tf) {
	if (!tf) {
		if (focusCell == cell) focusCell = null;
		return;
		}
	if (textField.cell != null && textField.cell != cell) textField.cancel(false);
	if (choice.cell != null && choice.cell != cell) choice.cancel(false);
	IBMFixedCell old = focusCell;
	focusCell = cell;
	if (old != null && old != cell && old.inFocus()) old.inFocus(false);
	}

int preferredColumnWidth(int column) {
	int width = 0;
	for (int row = 0; row < rows.size(); row++) {
		IBMFixedCell cell = getCell(column, row);
		if (cell != null) width = Math.max(width, cell.getPreferredSize().width);
		}
	return width;
	}

int preferredRowHeight() {
	int height = 0;
	for (int row = 0; row < rows.size(); row++) {
		Vector cells = (Vector)rows.elementAt(row);
		for (int column = 0; column < cells.size(); column++) {
			IBMFixedCell cell = (IBMFixedCell)cells.elementAt(column);
			if (cell != null) height = Math.max(height, cell.getPreferredSize().height);
			}
		}
	return height;
	}

void setColumnWidths(int[] widths, int rowHeight) {
	columnWidths = widths;
	this.rowHeight = rowHeight;
	int width = 0;
	for (int i = 0; i < widths.length; i++) width += widths[i];
	setSize(width, rowHeight * rows.size());
	doLayout();
	}

public void doLayout() {
	for (int row = 0; row < rows.size(); row++) {
		int x = 0;
		for (int column = 0; column < columnWidths.length; column++) {
			IBMFixedCell cell = getCell(column, row);
			if (cell != null) cell.setBounds(x, row * rowHeight, columnWidths[column], rowHeight);
			x += columnWidths[column];
			}
		}
	}
}
