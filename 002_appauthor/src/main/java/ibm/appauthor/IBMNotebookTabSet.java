package ibm.appauthor;

import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.MouseEvent;

/**
 * The tab strip on one side of an IBMNotebook, which is its parent. The tab of the page shown is
 * raised and joins the page; a disabled tab is greyed and takes no click. The page's edge along
 * the strip is drawn here, matching IBMNotebookBorder on the other sides.
 */
public class IBMNotebookTabSet extends Canvas {
	/**
	 * The surfaced tab stands out by RAISE pixels outwards and sideways; EDGE is the page edge.
	 */
	private static final int RAISE = 2;
	private static final int EDGE = 2;
	private static final int PAD = 8;

	private Panel pages;
	private CardLayout cardLayout;
	private int side;
	private String tabs[] = new String[0];
	private boolean tabsEnabled[] = new boolean[0];
	private int surfaced = -1;

public IBMNotebookTabSet(Panel pages, CardLayout cardLayout, int side) {
	this.pages = pages;
	this.cardLayout = cardLayout;
	this.side = side;
	enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}

/**
 * tabs and tabsEnabled are parallel and are copied.
 */
void setTabs(String tabs[], boolean tabsEnabled[]) {
	this.tabs = tabs.clone();
	this.tabsEnabled = tabsEnabled.clone();
	if (surfaced >= this.tabs.length) surfaced = -1;
	invalidate();
	repaint();
	}

/**
 * Shows the page of that name and raises its tab; an unknown name changes nothing.
 */
void surfaceTab(String name) {
	for (int i = 0; i < tabs.length; i++) {
		if (tabs[i].equals(name)) {
			surfaced = i;
			cardLayout.show(pages, name);
			repaint();
			return;
			}
		}
	}

void enableTab(int index, boolean enable) {
	if (index >= 0 && index < tabsEnabled.length) {
		tabsEnabled[index] = enable;
		repaint();
		}
	}

/**
 * A press on an enabled tab other than the surfaced one turns the notebook to its page, so the
 * notebook's listeners can cancel or redirect the turn.
 */
protected void processMouseEvent(MouseEvent e) {
	if (e.getID() == MouseEvent.MOUSE_PRESSED && isEnabled()) {
		int index = tabAt(e.getX(), e.getY());
		if (index >= 0 && index != surfaced && tabsEnabled[index] && getParent() instanceof IBMNotebook) {
			((IBMNotebook)getParent()).moveToPage(index);
			}
		}
	super.processMouseEvent(e);
	}

private int tabAt(int x, int y) {
	if (surfaced >= 0 && surfacedBounds(surfaced).contains(x, y)) return surfaced;
	for (int i = 0; i < tabs.length; i++) {
		if (tabBounds(i).contains(x, y)) return i;
		}
	return -1;
	}

private boolean horizontal() {
	return side == IBMNotebook.Top || side == IBMNotebook.Bottom;
	}

private FontMetrics metrics() {
	Font f = getFont();
	return getFontMetrics(f != null ? f : new Font("Dialog", Font.PLAIN, 12));
	}

private int tabHeight() {
	return metrics().getHeight() + PAD;
	}

/**
 * Along a horizontal strip each tab is as wide as its name; along a vertical one all are as wide
 * as the longest.
 */
private int tabWidth(int i) {
	FontMetrics fm = metrics();
	if (horizontal()) return fm.stringWidth(tabs[i]) + 2 * PAD;
	int w = 0;
	for (int j = 0; j < tabs.length; j++) w = Math.max(w, fm.stringWidth(tabs[j]));
	return w + 2 * PAD;
	}

Rectangle tabBounds(int i) {
	int h = tabHeight();
	if (horizontal()) {
		int x = RAISE;
		for (int j = 0; j < i; j++) x += tabWidth(j);
		return new Rectangle(x, (side == IBMNotebook.Top) ? RAISE : EDGE, tabWidth(i), h);
		}
	return new Rectangle((side == IBMNotebook.Left) ? RAISE : EDGE, RAISE + i * h, tabWidth(i), h);
	}

/**
 * The tab grown by RAISE on its three free sides and over the page edge on the fourth.
 */
private Rectangle surfacedBounds(int i) {
	Rectangle r = tabBounds(i);
	if (horizontal()) {
		r.x -= RAISE;
		r.width += 2 * RAISE;
		r.height += RAISE + EDGE;
		r.y = 0;
		}
	else {
		r.y -= RAISE;
		r.height += 2 * RAISE;
		r.width += RAISE + EDGE;
		r.x = 0;
		}
	return r;
	}

public Dimension getMinimumSize() {
	int h = tabHeight();
	if (horizontal()) {
		int w = 2 * RAISE;
		for (int i = 0; i < tabs.length; i++) w += tabWidth(i);
		return new Dimension(w, RAISE + h + EDGE);
		}
	int w = (tabs.length > 0) ? tabWidth(0) : 2 * PAD;
	return new Dimension(RAISE + w + EDGE, 2 * RAISE + tabs.length * h);
	}

public Dimension getPreferredSize() {
	return getMinimumSize();
	}

public void paint(Graphics g) {
	Dimension d = getSize();
	for (int i = 0; i < tabs.length; i++) {
		if (i != surfaced) drawTab(g, i, tabBounds(i));
		}
	drawPageEdge(g, d);
	if (surfaced >= 0) {
		Rectangle r = surfacedBounds(surfaced);
		// The surfaced tab opens into the page, so the page edge under it is taken away.
		g.setColor(getBackground() != null ? getBackground() : SystemColor.control);
		switch (side) {
			case IBMNotebook.Top: g.fillRect(r.x + 1, d.height - EDGE, r.width - 2, EDGE); break;
			case IBMNotebook.Bottom: g.fillRect(r.x + 1, 0, r.width - 2, EDGE); break;
			case IBMNotebook.Left: g.fillRect(d.width - EDGE, r.y + 1, EDGE, r.height - 2); break;
			case IBMNotebook.Right: g.fillRect(0, r.y + 1, EDGE, r.height - 2); break;
			}
		drawTab(g, surfaced, r);
		}
	}

/**
 * Outer line first, then inner, as IBMNotebookBorder draws the other sides.
 */
private void drawPageEdge(Graphics g, Dimension d) {
	switch (side) {
		case IBMNotebook.Top:
			g.setColor(SystemColor.controlLtHighlight);
			g.drawLine(0, d.height - 2, d.width - 1, d.height - 2);
			g.setColor(SystemColor.controlHighlight);
			g.drawLine(0, d.height - 1, d.width - 1, d.height - 1);
			break;
		case IBMNotebook.Bottom:
			g.setColor(SystemColor.controlDkShadow);
			g.drawLine(0, 1, d.width - 1, 1);
			g.setColor(SystemColor.controlShadow);
			g.drawLine(0, 0, d.width - 1, 0);
			break;
		case IBMNotebook.Left:
			g.setColor(SystemColor.controlLtHighlight);
			g.drawLine(d.width - 2, 0, d.width - 2, d.height - 1);
			g.setColor(SystemColor.controlHighlight);
			g.drawLine(d.width - 1, 0, d.width - 1, d.height - 1);
			break;
		case IBMNotebook.Right:
			g.setColor(SystemColor.controlDkShadow);
			g.drawLine(1, 0, 1, d.height - 1);
			g.setColor(SystemColor.controlShadow);
			g.drawLine(0, 0, 0, d.height - 1);
			break;
		}
	}

/**
 * A bevelled tab open on the side that faces the page: light on the top and left, dark on the
 * bottom and right, with cut corners.
 */
private void drawTab(Graphics g, int i, Rectangle r) {
	int x = r.x, y = r.y, w = r.width, h = r.height;
	Color light = SystemColor.controlLtHighlight, dark = SystemColor.controlDkShadow, shadow = SystemColor.controlShadow;
	switch (side) {
		case IBMNotebook.Top:
			g.setColor(light);
			g.drawLine(x, y + 2, x, y + h - 1);
			g.drawLine(x + 1, y + 1, x + 1, y + 1);
			g.drawLine(x + 2, y, x + w - 3, y);
			g.setColor(dark);
			g.drawLine(x + w - 2, y + 1, x + w - 2, y + 1);
			g.drawLine(x + w - 1, y + 2, x + w - 1, y + h - 1);
			g.setColor(shadow);
			g.drawLine(x + w - 2, y + 2, x + w - 2, y + h - 1);
			break;
		case IBMNotebook.Bottom:
			g.setColor(light);
			g.drawLine(x, y, x, y + h - 3);
			g.setColor(dark);
			g.drawLine(x + 1, y + h - 2, x + 1, y + h - 2);
			g.drawLine(x + 2, y + h - 1, x + w - 3, y + h - 1);
			g.drawLine(x + w - 2, y + h - 2, x + w - 2, y + h - 2);
			g.drawLine(x + w - 1, y, x + w - 1, y + h - 3);
			g.setColor(shadow);
			g.drawLine(x + 2, y + h - 2, x + w - 3, y + h - 2);
			g.drawLine(x + w - 2, y, x + w - 2, y + h - 3);
			break;
		case IBMNotebook.Left:
			g.setColor(light);
			g.drawLine(x + 2, y, x + w - 1, y);
			g.drawLine(x + 1, y + 1, x + 1, y + 1);
			g.drawLine(x, y + 2, x, y + h - 3);
			g.setColor(dark);
			g.drawLine(x + 1, y + h - 2, x + 1, y + h - 2);
			g.drawLine(x + 2, y + h - 1, x + w - 1, y + h - 1);
			g.setColor(shadow);
			g.drawLine(x + 2, y + h - 2, x + w - 1, y + h - 2);
			break;
		case IBMNotebook.Right:
			g.setColor(light);
			g.drawLine(x, y, x + w - 3, y);
			g.setColor(dark);
			g.drawLine(x + w - 2, y + 1, x + w - 2, y + 1);
			g.drawLine(x + w - 1, y + 2, x + w - 1, y + h - 3);
			g.drawLine(x + w - 2, y + h - 2, x + w - 2, y + h - 2);
			g.drawLine(x, y + h - 1, x + w - 3, y + h - 1);
			g.setColor(shadow);
			g.drawLine(x + w - 2, y + 2, x + w - 2, y + h - 3);
			g.drawLine(x, y + h - 2, x + w - 3, y + h - 2);
			break;
		}
	FontMetrics fm = metrics();
	g.setFont(fm.getFont());
	g.setColor(tabsEnabled[i] ? SystemColor.controlText : SystemColor.textInactiveText);
	g.drawString(tabs[i], x + (w - fm.stringWidth(tabs[i])) / 2, y + (h - fm.getHeight()) / 2 + fm.getAscent());
	}
}
