package ibm.appauthor;

import java.awt.Color;
import java.awt.Graphics;

class IBMRuntime {
	static int IBMDebugLevel = 0;
	static final String GCTrace = "Finalizing ";
	/**
	 * The "automatically load URL" preference.
	 */
	static boolean loadURLs = true;

/**
 * Two nested one-pixel rectangles: the outer pair of colours on the outer ring, the inner pair one
 * pixel in.
 */
static void drawTwoPixelBorder(Graphics g, int x, int y, int w, int h, Color outerTopLeft, Color outerBottomRight, Color innerTopLeft, Color innerBottomRight) {
	drawBevel(g, x, y, w, h, outerTopLeft, outerBottomRight);
	drawBevel(g, x + 1, y + 1, w - 2, h - 2, innerTopLeft, innerBottomRight);
	}

private static void drawBevel(Graphics g, int x, int y, int w, int h, Color topLeft, Color bottomRight) {
	g.setColor(topLeft);
	g.drawLine(x, y, x + w - 1, y);
	g.drawLine(x, y, x, y + h - 1);
	g.setColor(bottomRight);
	g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
	g.drawLine(x + w - 1, y, x + w - 1, y + h - 1);
	}
}
