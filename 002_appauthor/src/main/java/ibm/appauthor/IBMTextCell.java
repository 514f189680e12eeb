package ibm.appauthor;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.event.MouseEvent;

/**
 * A grid cell that shows one line of text, aligned left, centred or right (the Label constants).
 * Selecting it gives it the keyboard focus, so the keys that move between cells reach it.
 */
public class IBMTextCell extends IBMFixedCell {
	private String text;
	private int alignment;
	/**
	 * The least size the cell asks for; the text may ask for more.
	 */
	private int minWidth, minHeight;
	/**
	 * The margin left of left-aligned text, where a painted value starts too.
	 */
	protected int textX = 4;

public IBMTextCell() {
	this("");
	}

public IBMTextCell(String text) {
	this(text, Label.LEFT);
	}

public IBMTextCell(String text, int alignment) {
	this(text, alignment, 0, 0);
	}

public IBMTextCell(String text, int alignment, int width, int height) {
	this.text = (text == null) ? "" : text;
	this.alignment = alignment;
	minWidth = width;
	minHeight = height;
	blank(false);
	setFocusTraversalKeysEnabled(false);
	}

public String text() {
	return text;
	}

public String text(String s) {
	setTextButDoNotPaint(s);
	repaint();
	return text;
	}

public void setTextButDoNotPaint(String s) {
	text = (s == null) ? "" : s;
	invalidate();
	}

private Font cellFont() {
	Font f = getFont();
	return (f == null) ? new Font("Dialog", Font.PLAIN, 12) : f;
	}

public Dimension getPreferredSize() {
	FontMetrics fm = getFontMetrics(cellFont());
	return new Dimension(Math.max(minWidth, fm.stringWidth(text) + 2 * textX), Math.max(minHeight, fm.getHeight() + 4));
	}

public void paint(Graphics g) {
	clearBackground(g);
	paintText(g);
	paintFocusRectangles(g, getSize());
	}

public void paintText(Graphics g) {
	g.setFont(cellFont());
	g.setColor(getForeground());
	FontMetrics fm = g.getFontMetrics();
	Dimension d = getSize();
	int x = textX;
	if (alignment == Label.CENTER) x = (d.width - fm.stringWidth(text)) / 2;
	else if (alignment == Label.RIGHT) x = d.width - fm.stringWidth(text) - textX;
	g.drawString(text, x, (d.height + fm.getAscent() - fm.getDescent()) / 2);
	}

public void selectMe() {
	super.selectMe();
	inFocus(true);
	requestFocus();
	}

public void mousePressed(MouseEvent e) {
	requestFocus();
	super.mousePressed(e);
	}
}
