/*
 * Hosts parts on a panel with a position layout and runs the composer's press, drag and release
 * handling through the shared state in IBMGlobals.composer. A press claims this surface as the
 * press origin and records the press point. Drags then start or resize a swipe, or are forwarded
 * when another component owns the press. A release clears the press state and, depending on the
 * composer mode, clears the selection, drops a part or pastes. The release only does this work
 * when the press also landed here.
 */
package ibm.appauthor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class IBMNonvisualSurface extends Panel implements MouseListener, MouseMotionListener
{
	/**
	 * The layout installed on this panel, and the same instance handed to the transform layer.
	 */
	IBMPositionLayout posLayout;

	public static String copyright()
	{
		return "Copyright 1996,1997 Example Corp.";
	}

	public IBMNonvisualSurface()
	{
		super();
		setBackground(SystemColor.controlShadow);
		// use a lighter gray when the shadow color is exactly 128,128,128
		if (SystemColor.controlShadow.getRed() == 128 && SystemColor.controlShadow.getGreen() == 128 && SystemColor.controlShadow.getBlue() == 128)
		{
			setBackground(new Color(150,150,150));
		}
		posLayout = new IBMPositionLayout();
		setLayout(posLayout);
		// Must run after posLayout is created, because the helper receives that layout along with
		// this panel.
		addTransformLayer();
		addMouseListener(this);
		addMouseMotionListener(this);
	}

	void addTransformLayer()
	{
		IBMUtil.addTransformLayer(posLayout, this);
	}

	public void mouseDragged(MouseEvent e)
	{
		// Handles the drag here when this surface took the press or no press point is recorded;
		// otherwise the event is passed to the component that took the press.
		if (IBMGlobals.composer.pressOrigin == this || IBMGlobals.composer.dragSourcePoint == null )
		{
			IBMGlobals.composer.dragging = true;
			if (IBMGlobals.composer.mode == 1)
			{
				if (IBMGlobals.composer.dragSourcePoint != null)
				{
					// check to see if any significant drag occurred
					if (Math.abs(e.getX() - IBMGlobals.composer.dragSourcePoint.x) > 1
						|| Math.abs(e.getY() - IBMGlobals.composer.dragSourcePoint.y) > 1)
					{
						// A move of more than 1 pixel on either axis starts swipe sizing, so a
						// press at (10,10) dragged to (12,10) starts it while (11,11) does not;
						// the method returns in both cases.
						IBMGlobals.composer.startSwipeSize(null);
					}
					return;
				}
			}
			else if (IBMGlobals.composer.mode == 4)
			{
				// In mode 4 each drag reports the current pointer position to resize the swipe.
				IBMGlobals.composer.updateSwipeSize(new Point(e.getX(), e.getY()));
			}
		}
		else
		{
			IBMGlobals.composer.translateDragToPressOrigin(e);
		}
	}

	public void mouseMoved(MouseEvent e)
	{
	}

	public void mousePressed(MouseEvent e)
	{
		// Presses during a drag are ignored, and only the first press claims the origin, so a
		// second press keeps the earlier origin and point.
		if (!IBMGlobals.composer.dragging)
		{
			if (IBMGlobals.composer.pressOrigin == null)
			{
				IBMGlobals.composer.pressOrigin = this;
				IBMGlobals.composer.dragSourcePoint = new Point(e.getX(), e.getY());
			}
		}
	}

	public void mouseReleased(MouseEvent e)
	{
		// A release that did not start here goes to the owner's mouseReleased, or only ends
		// dragging if nothing owns the press; returning skips the owner-only cleanup below.
		if (IBMGlobals.composer.pressOrigin != this)
		{
			if (IBMGlobals.composer.pressOrigin != null)
			{
				((MouseListener)IBMGlobals.composer.pressOrigin).mouseReleased(e);
			}
			else
			{
				IBMGlobals.composer.dragging = false;
			}
			return;
		}
		// Press state is reset before the mode-specific action, so later presses can claim an
		// origin again.
		IBMGlobals.composer.pressOrigin = null;
		IBMGlobals.composer.dragging = false;
		IBMGlobals.composer.clearQuickConnect();
		IBMGlobals.composer.applyDirectEdit();
		if (!IBMGlobals.composer.noOpenApp && IBMGlobals.composer.mode == 0 && IBMGlobals.composer.artworkMode)
		{
			IBMGlobals.composer.deselectSelectedEditParts();
			IBMGlobals.composer.selectionChanged();
		}
		else if (IBMGlobals.composer.mode == 1 && IBMGlobals.composer.dragSourcePoint != null && !IBMGlobals.composer.loadedPartVisual)
		{

			// Drops a part at the release point with a -1 by -1 size; the undo history is then
			// cleared and the current function cancelled.
			IBMLayoutManagerHelper.dropPartInPositionLayout(this, new Point(e.getX(), e.getY()), new Dimension(-1, -1));

			IBMGlobals.composer.undoManager.clear();
			IBMGlobals.composer.artworkModeBeforeLoad = true;
			IBMGlobals.composer.cancelFunction();
		}
		else if (IBMGlobals.composer.mode == 5 )
		{
			// Pastes at the release point only when the anchor edit part's targetVisual() is
			// false.
			if (!IBMGlobals.composer.dragSourceAnchorEditPart.targetVisual())
			{
				IBMGlobals.composer.dragTargetEditPartsForPositionLayout = true;
				IBMGlobals.composer.applyPaste(this, new Point(e.getX(), e.getY()));
			}
		}
		else if (IBMGlobals.composer.mode == 4)
		{
			// Drops at the top-left corner of the swiped rectangle; anchor (50,80) and release
			// (20,120) give (20,80).
			IBMLayoutManagerHelper.dropPartInPositionLayout(
				this,
				new Point(
					Math.min(e.getX(), IBMGlobals.composer.dragSwipeAnchorPoint.x),
					Math.min(e.getY(), IBMGlobals.composer.dragSwipeAnchorPoint.y)),
					new Dimension(-1, -1));
			IBMGlobals.composer.undoManager.clear();
			IBMGlobals.composer.artworkModeBeforeLoad = true;
			IBMGlobals.composer.cancelFunction();
		}
	}

	public void mouseEntered(MouseEvent e)
	{
	}

	public void mouseExited(MouseEvent e)
	{
	}

	public void mouseClicked(MouseEvent e)
	{
	}
}
