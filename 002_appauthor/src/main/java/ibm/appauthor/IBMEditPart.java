/*
 * Each composed part gets one of these as its frame in the layout. setTarget adds a visual part as
 * a child and routes its mouse and key events here, while a nonvisual part is only stored and
 * drawn by paint. Selection lives both in the selected flag and in the composer's
 * selectedEditParts, and select and deselect keep the two in step. The mouse handlers share the
 * composer's press and drag state: mousePressed records where a press began, mouseDragged acts
 * only for that edit part, and mouseReleased clears the state and then acts by the composer's
 * mode.
 */
package ibm.appauthor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * Wraps one part of the app while it is composed: a visual part lies inside it, a nonvisual part
 * is drawn as a box with its name. It takes the clicks aimed at its part.
 */
class IBMEditPart extends Container implements MouseListener, MouseMotionListener {
	/**
	 * Width of the frame around a visual part: getPreferredSize adds it on each side and doLayout
	 * insets the part by it, so with a border of 2 a part asking for 100x20 gets an edit part of
	 * 104x24.
	 */
	static final int BORDER = IBMDetailsHelper.selectionBorder;
	Object target;
	private boolean selected = false;

public IBMEditPart() {
	addMouseListener(this);
	addMouseMotionListener(this);
	}

/**
 * The listeners on a visual part send its clicks and drags here, so pressing on the part itself
 * still selects or moves it.
 */
void setTarget(Object target) {
	this.target = target;
	if (targetVisual()) {
		add((Component)target);
		((Component)target).addMouseListener(this);
		((Component)target).addMouseMotionListener(this);
		((Component)target).addKeyListener(IBMGlobals.composer);
		}
	}

boolean targetVisual() {
	return target instanceof Component;
	}

boolean isSelected() {
	return selected;
	}

/**
 * The contains check keeps the composer's list free of duplicates when an already selected part is
 * selected again.
 */
void select() {
	selected = true;
	if (!IBMGlobals.composer.selectedEditParts.contains(this)) IBMGlobals.composer.selectedEditParts.addElement(this);
	repaint();
	}

void deselect() {
	selected = false;
	IBMGlobals.composer.selectedEditParts.removeElement(this);
	repaint();
	}

/**
 * The parent must be laid out by an IBMLayoutManager, or the cast fails.
 */
IBMLayoutConstraints getConstraints() {
	return ((IBMLayoutManager)getParent().getLayout()).getConstraints(this);
	}

String partName() {
	return (String)IBMUtil.getPartProperty(target, IBMGlobals.NamePropertyName);
	}

public Dimension getPreferredSize() {
	if (targetVisual()) {
		Dimension d = ((Component)target).getPreferredSize();
		return new Dimension(d.width + 2 * BORDER, d.height + 2 * BORDER);
		}
	FontMetrics fm = getFontMetrics(getFont());
	String name = partName();
	// A null name counts as empty, so the box is never narrower than the icon width; its height is
	// always the icon height.
	int w = fm.stringWidth(name == null ? "" : name) + 2 * IBMDetailsHelper.partIconPreviewMargin;
	return new Dimension(Math.max(w, IBMDetailsHelper.partIconWidth), IBMDetailsHelper.partIconHeight);
	}

public void doLayout() {
	if (targetVisual())
		((Component)target).setBounds(BORDER, BORDER, getSize().width - 2 * BORDER, getSize().height - 2 * BORDER);
	}

public void paint(Graphics g) {
	Dimension d = getSize();
	if (!targetVisual()) {
		g.setColor(Color.white);
		g.fillRect(0, 0, d.width - 1, d.height - 1);
		g.setColor(Color.black);
		g.drawRect(0, 0, d.width - 1, d.height - 1);
		String name = partName();
		if (name != null) g.drawString(name, IBMDetailsHelper.partIconPreviewMargin, d.height / 2 + getFontMetrics(getFont()).getAscent() / 2);
		}
	if (selected) {
		g.setColor(Color.black);
		// Draws BORDER rectangles, each one pixel further in, to make a solid frame, then a square
		// handle in each corner.
		for (int i = 0; i < BORDER; i++) g.drawRect(i, i, d.width - 1 - 2 * i, d.height - 1 - 2 * i);
		int s = IBMDetailsHelper.sizeHandleSize;
		g.fillRect(0, 0, s, s);
		g.fillRect(d.width - s, 0, s, s);
		g.fillRect(0, d.height - s, s, s);
		g.fillRect(d.width - s, d.height - s, s, s);
		}
	// Called last, so any child part is painted over the box.
	super.paint(g);
	}

/**
 * The position-laid-out container a click at p (in this edit part) aims into, with p made
 * relative to it: the part itself when it is one, else the container that holds this edit part.
 */
private Object[] dropTarget(Point p) {
	// With a border of 2, a press at (10,10) on a positioned container part gives (8,8) inside it;
	// for an edit part at (50,30) in its parent it gives (60,40).
	if (target instanceof Container && ((Container)target).getLayout() instanceof IBMPositionLayout)
		return new Object[] {target, new Point(p.x - BORDER, p.y - BORDER)};
	if (targetVisual() && getParent().getLayout() instanceof IBMPositionLayout)
		return new Object[] {getParent(), new Point(p.x + getLocation().x, p.y + getLocation().y)};
	return null;
	}

private Point pointInMe(MouseEvent e) {
	Point p = e.getPoint();
	// An event from the child part is relative to the child, which sits at (BORDER,BORDER); adding
	// its location turns the point into this edit part's coordinates.
	if (e.getComponent() != this) p.translate(e.getComponent().getLocation().x, e.getComponent().getLocation().y);
	return p;
	}

public void mousePressed(MouseEvent e) {
	IBMComposer composer = IBMGlobals.composer;
	if (!composer.artworkMode || composer.dragging) return;
	// Only the first press is recorded, until mouseReleased clears pressOrigin.
	if (composer.pressOrigin == null) {
		composer.pressOrigin = this;
		composer.dragSourcePoint = pointInMe(e);
		}
	}

public void mouseDragged(MouseEvent e) {
	IBMComposer composer = IBMGlobals.composer;
	// The layout area sees every drag, whatever the mode.
	composer.layoutArea.mouseDragged(e);
	if (!composer.artworkMode || composer.pressOrigin != this) return;
	composer.dragging = true;
	Point p = pointInMe(e);
	Object[] drop = dropTarget(p);
	// In mode 1 the swipe starts only once the pointer has moved more than one pixel in some
	// direction, so a slight jitter during a click does not start one.
	if (composer.mode == 1 && composer.loadedPartVisual && drop != null && drop[0] == target
		&& (Math.abs(p.x - composer.dragSourcePoint.x) > 1 || Math.abs(p.y - composer.dragSourcePoint.y) > 1))
		composer.startSwipeSize(this);
	else if (composer.mode == 4)
		composer.updateSwipeSize(new Point(p.x - BORDER, p.y - BORDER));
	}

public void mouseReleased(MouseEvent e) {
	IBMComposer composer = IBMGlobals.composer;
	if (!composer.artworkMode) return;
	// Cleared before acting, so the next press records a new origin.
	composer.pressOrigin = null;
	composer.dragging = false;
	Point p = pointInMe(e);
	Object[] drop = dropTarget(p);
	if (composer.mode == 6) {
		// Releasing on the source itself makes no connection, but the quick connect is cleared
		// either way.
		if (composer.quickConnectSource != this) IBMComposer.detailsWindow.quickConnect(composer.quickConnectSource, this);
		composer.clearQuickConnect();
		}
	else if (composer.mode == 1 && composer.loadedPartVisual && drop != null) {
		IBMLayoutManagerHelper.dropPartInPositionLayout((Container)drop[0], (Point)drop[1], new Dimension(-1, -1));
		composer.undoManager.clear();
		composer.artworkModeBeforeLoad = true;
		composer.cancelFunction();
		}
	else if (composer.mode == 4 && drop != null) {
		Point q = (Point)drop[1];
		Point anchor = composer.dragSwipeAnchorPoint;
		// The corner is the lesser of the release point and the anchor, so swiping up or left
		// works: anchor (40,40), border 2 and release at (10,50) give (10,38).
		IBMLayoutManagerHelper.dropPartInPositionLayout((Container)drop[0], new Point(Math.min(q.x, anchor.x - BORDER), Math.min(q.y, anchor.y - BORDER)), new Dimension(-1, -1));
		composer.undoManager.clear();
		composer.artworkModeBeforeLoad = true;
		composer.cancelFunction();
		}
	else if (composer.mode == 5 && drop != null && composer.dragSourceAnchorEditPart.targetVisual()) {
		composer.dragTargetEditPartsForPositionLayout = true;
		composer.applyPaste((Container)drop[0], (Point)drop[1]);
		}
	else if (composer.mode == 0 && e.getClickCount() == 1) {
		composer.applyDirectEdit();
		if (e.isShiftDown()) {
			if (selected) deselect();
			else select();
			}
		else {
			composer.deselectSelectedEditParts();
			select();
			}
		composer.selectionChanged();
		}
	}

public void mouseClicked(MouseEvent e) {
	// Double click starts direct edit; mouseReleased ignores that second click since its count is
	// 2.
	if (IBMGlobals.composer.artworkMode && IBMGlobals.composer.mode == 0 && e.getClickCount() == 2)
		IBMGlobals.composer.startDirectEdit(this);
	}

public void mouseMoved(MouseEvent e) {
	IBMGlobals.composer.layoutArea.mouseMoved(e);
	}

public void mouseEntered(MouseEvent e) {
	}

public void mouseExited(MouseEvent e) {
	}
}
