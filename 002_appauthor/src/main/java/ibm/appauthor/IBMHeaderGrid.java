package ibm.appauthor;

import java.awt.Panel;
import java.util.Vector;

/**
 * A grid with a header row: cells added at row HEADER_ROW go into the header, which stays above
 * the rows when they scroll up and down and moves with their columns when they scroll sideways.
 * The header is not one of the controller's rows.
 */
public class IBMHeaderGrid extends IBMGrid {
	static final int HEADER_ROW = 11255809;
	private Panel header = new Panel();
	/**
	 * The header cells by column.
	 */
	private Vector headerCells = new Vector();

public IBMHeaderGrid() {
	header.setLayout(null);
	add(header);
	}

public void add(IBMFixedCell cell, int column, int row) {
	if (row != HEADER_ROW) {
		super.add(cell, column, row);
		return;
		}
	cell.myParent(rowColumnController());
	cell.setFocusable(false);
	if (headerCells.size() <= column) headerCells.setSize(column + 1);
	headerCells.setElementAt(cell, column);
	header.add(cell);
	invalidate();
	}

private IBMFixedCell headerCell(int column) {
	return (column < headerCells.size()) ? (IBMFixedCell)headerCells.elementAt(column) : null;
	}

protected int[] preferredColumnWidths() {
	int[] rowWidths = super.preferredColumnWidths();
	int[] widths = new int[Math.max(rowWidths.length, headerCells.size())];
	for (int i = 0; i < widths.length; i++) {
		if (i < rowWidths.length) widths[i] = rowWidths[i];
		if (headerCell(i) != null) widths[i] = Math.max(widths[i], headerCell(i).getPreferredSize().width);
		}
	return widths;
	}

protected int rowHeight() {
	int height = super.rowHeight();
	for (int i = 0; i < headerCells.size(); i++)
		if (headerCell(i) != null) height = Math.max(height, headerCell(i).getPreferredSize().height);
	return height;
	}

protected int headerHeight() {
	return rowHeight();
	}

protected void layoutHeader(int[] widths, int x, int width) {
	header.setBounds(0, 0, width, headerHeight());
	for (int i = 0; i < widths.length; i++) {
		if (headerCell(i) != null) headerCell(i).setBounds(x, 0, widths[i], headerHeight());
		x += widths[i];
		}
	}
}
