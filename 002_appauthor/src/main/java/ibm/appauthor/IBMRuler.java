package ibm.appauthor;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.SystemColor;

/**
 * A ruler in pixels along the layout area: 0 horizontal, 1 vertical. Ticks every 5 pixels,
 * longer ones every 10 and 50, and a number every 100. The opening index is the scroll offset of
 * the area; the status index marks the pointer (-1: no mark).
 */
public class IBMRuler extends Canvas {
	private static final int THICKNESS = 20;
	private static final Font numberFont = new Font("Dialog", Font.PLAIN, 9);

	private int orientation;
	private int openingIndex;
	int statusIndex = -1;

public IBMRuler(int orientation) {
	this.orientation = orientation;
	setBackground(SystemColor.control);
	}

void setOpeningIndex(int openingIndex) {
	this.openingIndex = openingIndex;
	repaint();
	}

void setStatusIndex(int statusIndex) {
	if (statusIndex != this.statusIndex) {
		this.statusIndex = statusIndex;
		repaint();
		}
	}

public Dimension getPreferredSize() {
	return (orientation == 0) ? new Dimension(100, THICKNESS) : new Dimension(THICKNESS, 100);
	}

public Dimension getMinimumSize() {
	return getPreferredSize();
	}

/**
 * paint clears the whole ruler itself, so the repaints of the pointer mark do not flicker.
 */
public void update(Graphics g) {
	paint(g);
	}

public void paint(Graphics g) {
	Dimension d = getSize();
	int length = (orientation == 0) ? d.width : d.height;
	int depth = (orientation == 0) ? d.height : d.width;
	g.setColor(SystemColor.control);
	g.fillRect(0, 0, d.width, d.height);
	g.setFont(numberFont);
	FontMetrics fm = g.getFontMetrics();
	g.setColor(SystemColor.controlText);
	for (int v = ((openingIndex + 4) / 5) * 5; v - openingIndex < length; v += 5) {
		int pos = v - openingIndex;
		int tick = (v % 100 == 0) ? depth - 2 : (v % 50 == 0) ? 8 : (v % 10 == 0) ? 5 : 2;
		if (orientation == 0) {
			g.drawLine(pos, depth - 1, pos, depth - tick);
			if (v % 100 == 0) g.drawString(String.valueOf(v), pos + 2, fm.getAscent());
			}
		else {
			g.drawLine(depth - 1, pos, depth - tick, pos);
			if (v % 100 == 0) g.drawString(String.valueOf(v), 1, pos + fm.getAscent() + 1);
			}
		}
	g.setColor(SystemColor.controlShadow);
	if (orientation == 0) g.drawLine(0, depth - 1, length - 1, depth - 1);
	else g.drawLine(depth - 1, 0, depth - 1, length - 1);
	if (statusIndex >= 0) {
		int pos = statusIndex - openingIndex;
		g.setColor(Color.red);
		if (orientation == 0) g.drawLine(pos, 0, pos, depth - 1);
		else g.drawLine(0, pos, depth - 1, pos);
		}
	}
}
