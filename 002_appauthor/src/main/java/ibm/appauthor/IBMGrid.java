package ibm.appauthor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.Vector;

/**
 * A grid of cells in rows and columns that scrolls inside its bounds. The cells lie in the row
 * column controller, which lies in a viewport, which lies in the grid. Columns are as wide as
 * their widest cell; the width left over goes to the last column, or to every column when the
 * grid grows to its size.
 */
public class IBMGrid extends Panel implements AdjustmentListener {
	/**
	 * Scroll bar policies: none, shown when the cells do not fit, always shown.
	 */
	static final int SCROLLBARS_NONE = 0;
	static final int SCROLLBARS_AS_NEEDED = 1;
	static final int SCROLLBARS_ALWAYS = 2;

	private IBMRowColumnController controller;
	/**
	 * One listener, given to every cell, as a cell keeps one.
	 */
	private IBMGridListener gridListener;
	private Panel viewport = new Panel();
	private Scrollbar hbar = new Scrollbar(Scrollbar.HORIZONTAL);
	private Scrollbar vbar = new Scrollbar(Scrollbar.VERTICAL);
	private int horizPolicy = SCROLLBARS_AS_NEEDED;
	private int vertPolicy = SCROLLBARS_AS_NEEDED;
	private boolean growToSize = false;
	private int minColumnWidth = 20;
	private int scrollX, scrollY;
	private int[] columnWidths = new int[0];

public IBMGrid() {
	setLayout(null);
	viewport.setLayout(null);
	viewport.setBackground(Color.white);
	add(viewport);
	add(hbar);
	add(vbar);
	hbar.addAdjustmentListener(this);
	vbar.addAdjustmentListener(this);
	rowColumnController(new IBMRowColumnController());
	}

public void addIBMGridListener(IBMGridListener listener) {
	gridListener = listener;
	Component[] cells = controller.getComponents();
	for (int i = 0; i < cells.length; i++)
		if (cells[i] instanceof IBMFixedCell) ((IBMFixedCell)cells[i]).addIBMGridListener(listener);
	}

public void add(IBMFixedCell cell, int column, int row) {
	cell.addIBMGridListener(gridListener);
	controller.addCell(cell, column, row);
	invalidate();
	}

/**
 * The row's cells by column; empty for a row the grid does not have.
 */
public Vector getRow(int row) {
	return controller.getRow(row);
	}

public IBMRowColumnController rowColumnController() {
	return controller;
	}

public IBMRowColumnController rowColumnController(IBMRowColumnController newController) {
	if (controller != null) viewport.remove(controller);
	controller = newController;
	viewport.add(controller);
	invalidate();
	return controller;
	}

public void scrollbarPolicy(int policy) {
	scrollbarPolicy(policy, policy);
	}

public void scrollbarPolicy(int horizontal, int vertical) {
	horizPolicy = horizontal;
	vertPolicy = vertical;
	invalidate();
	}

/**
 * grow: the columns share the width the cells leave over; each column is at least minWidth wide.
 */
public void horizGrowToSize(boolean grow, int minWidth) {
	growToSize = grow;
	minColumnWidth = minWidth;
	invalidate();
	}

/**
 * Scrolls so that the rectangle, in the controller's coordinates, is in view.
 */
public void makeVisible(Rectangle r) {
	Dimension view = viewport.getSize();
	int x = scrollX, y = scrollY;
	if (r.x + r.width > x + view.width) x = r.x + r.width - view.width;
	if (r.x < x) x = r.x;
	if (r.y + r.height > y + view.height) y = r.y + r.height - view.height;
	if (r.y < y) y = r.y;
	scrollTo(x, y);
	}

public void adjustmentValueChanged(AdjustmentEvent e) {
	scrollTo(hbar.getValue(), vbar.getValue());
	}

private void scrollTo(int x, int y) {
	Dimension view = viewport.getSize();
	Dimension content = controller.getSize();
	scrollX = Math.max(0, Math.min(x, content.width - view.width));
	scrollY = Math.max(0, Math.min(y, content.height - view.height));
	controller.setLocation(-scrollX, -scrollY);
	hbar.setValue(scrollX);
	vbar.setValue(scrollY);
	layoutHeader(columnWidths, -scrollX, getSize().width);
	}

/**
 * Each column's width before the left over width is shared: its widest cell, at least the least
 * column width.
 */
protected int[] preferredColumnWidths() {
	int[] widths = new int[controller.numColumns()];
	for (int i = 0; i < widths.length; i++) widths[i] = Math.max(minColumnWidth, controller.preferredColumnWidth(i));
	return widths;
	}

protected int rowHeight() {
	return Math.max(controller.preferredRowHeight(), 1);
	}

protected int headerHeight() {
	return 0;
	}

/**
 * Lays out a header above the rows, its columns starting at x; the grid has none.
 */
protected void layoutHeader(int[] widths, int x, int width) {
	}

public void doLayout() {
	Dimension size = getSize();
	int header = headerHeight();
	int[] widths = preferredColumnWidths();
	int rowHeight = rowHeight();
	int contentWidth = 0;
	for (int i = 0; i < widths.length; i++) contentWidth += widths[i];
	int contentHeight = rowHeight * controller.numRows();
	int barWidth = vbar.getPreferredSize().width;
	int barHeight = hbar.getPreferredSize().height;

	int viewWidth = size.width;
	int viewHeight = size.height - header;
	boolean vertical = vertPolicy == SCROLLBARS_ALWAYS || (vertPolicy == SCROLLBARS_AS_NEEDED && contentHeight > viewHeight);
	if (vertical) viewWidth -= barWidth;
	boolean horizontal = horizPolicy == SCROLLBARS_ALWAYS || (horizPolicy == SCROLLBARS_AS_NEEDED && contentWidth > viewWidth);
	if (horizontal) viewHeight -= barHeight;
	if (!vertical && vertPolicy == SCROLLBARS_AS_NEEDED && contentHeight > viewHeight) {
		vertical = true;
		viewWidth -= barWidth;
		}

	int extra = viewWidth - contentWidth;
	if (widths.length > 0 && (extra > 0 || horizPolicy == SCROLLBARS_NONE)) {
		if (growToSize && extra > 0) {
			for (int i = 0; i < widths.length; i++) widths[i] += extra / widths.length;
			widths[widths.length - 1] += extra % widths.length;
			}
		else widths[widths.length - 1] = Math.max(minColumnWidth, widths[widths.length - 1] + extra);
		}
	columnWidths = widths;
	controller.setColumnWidths(widths, rowHeight);

	viewport.setBounds(0, header, Math.max(viewWidth, 0), Math.max(viewHeight, 0));
	vbar.setVisible(vertical);
	hbar.setVisible(horizontal);
	vbar.setBounds(viewWidth, header, barWidth, Math.max(viewHeight, 0));
	hbar.setBounds(0, header + viewHeight, Math.max(viewWidth, 0), barHeight);
	Dimension content = controller.getSize();
	vbar.setValues(scrollY, viewHeight, 0, Math.max(content.height, viewHeight));
	vbar.setUnitIncrement(rowHeight);
	vbar.setBlockIncrement(Math.max(viewHeight - rowHeight, rowHeight));
	hbar.setValues(scrollX, viewWidth, 0, Math.max(content.width, viewWidth));
	scrollTo(scrollX, scrollY);
	}

public Dimension getPreferredSize() {
	return gridSize(10);
	}

public Dimension getMinimumSize() {
	return gridSize(3);
	}

private Dimension gridSize(int rows) {
	int[] widths = preferredColumnWidths();
	int width = vbar.getPreferredSize().width;
	for (int i = 0; i < widths.length; i++) width += widths[i];
	return new Dimension(width, headerHeight() + rowHeight() * Math.max(1, Math.min(rows, controller.numRows())));
	}
}
