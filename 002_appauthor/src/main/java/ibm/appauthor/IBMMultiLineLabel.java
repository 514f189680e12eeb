/*
 * Splits the text into lines once, at construction, then sizes itself to the widest line and
 * paints each line aligned within its own width.
 */
package ibm.appauthor;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Label;
import java.util.StringTokenizer;

/**
 * A label whose text is broken into lines at each newline. alignment takes the Label values LEFT,
 * CENTER and RIGHT.
 */
public class IBMMultiLineLabel extends Canvas {
	private String[] lines;
	private int alignment;

public IBMMultiLineLabel(String text) {
	this(text, Label.LEFT);
	}

public IBMMultiLineLabel(String text, int alignment) {
	this.alignment = alignment;
	// StringTokenizer skips empty tokens, so blank lines vanish: "a\n\nb" gives two lines, and
	// null text gives none.
	StringTokenizer st = new StringTokenizer(text == null ? "" : text, "\n");
	lines = new String[st.countTokens()];
	for (int i = 0; i < lines.length; i++) lines[i] = st.nextToken();
	}

private FontMetrics metrics() {
	Font f = getFont();
	return getFontMetrics(f != null ? f : new Font("Dialog", Font.PLAIN, 12));
	}

public Dimension getPreferredSize() {
	FontMetrics fm = metrics();
	int w = 0;
	for (int i = 0; i < lines.length; i++) w = Math.max(w, fm.stringWidth(lines[i]));
	// At least one line high, so an empty label still takes a line's height.
	return new Dimension(w, Math.max(1, lines.length) * fm.getHeight());
	}

public Dimension getMinimumSize() {
	return getPreferredSize();
	}

public void paint(Graphics g) {
	FontMetrics fm = metrics();
	int width = getSize().width;
	if (getForeground() != null) g.setColor(getForeground());
	for (int i = 0; i < lines.length; i++) {
		int x = 0;
		int w = fm.stringWidth(lines[i]);
		// A 40-pixel line in a 100-pixel width starts at 30; a line wider than the label gets a
		// negative x.
		if (alignment == Label.CENTER) x = (width - w) / 2;
		else if (alignment == Label.RIGHT) x = width - w;
		g.drawString(lines[i], x, i * fm.getHeight() + fm.getAscent());
		}
	}
}
