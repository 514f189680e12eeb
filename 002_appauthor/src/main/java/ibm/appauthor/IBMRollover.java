/*
 * Draws one of three images, with an optional centred label below, inside a bevelled border. It
 * tracks the pointer through mouse events enabled in the constructor. processMouseEvent moves
 * state between up, over and chosen and sets a pressed flag; currentImage and paint read both, so
 * the button looks sunk while pressed or chosen. Action listeners are chained with
 * AWTEventMulticaster.
 */
package ibm.appauthor;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

/**
 * An image button that rises while the pointer is over it. State 1 is up, 2 under the pointer, 3
 * chosen. A click fires an action whose command is the id; a stay-down rollover is then chosen
 * until setState puts it up again, as a radio button is.
 */
public class IBMRollover extends Canvas {
	private static final int BORDER = 2;
	private static final int GAP = 4;

	private Image upImage, overImage, downImage;
	private String label;
	private boolean stayDown;
	private int state;
	private int id;
	private boolean pressed;
	private ActionListener actionListener;

/**
 * overImage and downImage may be null, and the up image is shown instead; a null label shows no
 * text.
 */
public IBMRollover(Image upImage, Image overImage, Image downImage, String label, boolean stayDown, int state, int id) {
	this.upImage = upImage;
	this.overImage = overImage;
	this.downImage = downImage;
	this.label = label;
	this.stayDown = stayDown;
	this.state = state;
	this.id = id;
	// With mouse events enabled, processMouseEvent receives them even when no mouse listener is
	// registered.
	enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}

public synchronized void addActionListener(ActionListener l) {
	actionListener = AWTEventMulticaster.add(actionListener, l);
	}

public int getState() {
	return state;
	}

public void setState(int state) {
	this.state = state;
	repaint();
	}

protected void processMouseEvent(MouseEvent e) {
	if (isEnabled()) {
		switch (e.getID()) {
			case MouseEvent.MOUSE_ENTERED:
				// Only an up button lights; a chosen button stays chosen while the pointer is over
				// it.
				if (state == 1) setState(2);
				break;
			case MouseEvent.MOUSE_EXITED:
				// Leaving clears pressed, so a later release outside fires nothing; a chosen
				// button only repaints to drop its pressed look.
				pressed = false;
				if (state == 2) setState(1);
				else repaint();
				break;
			case MouseEvent.MOUSE_PRESSED:
				pressed = true;
				repaint();
				break;
			case MouseEvent.MOUSE_RELEASED:
				// An action fires only when a press on the button is followed by a release inside
				// its bounds.
				if (pressed && contains(e.getX(), e.getY())) {
					pressed = false;
					// A plain button goes back to over, because the pointer is still on it.
					setState(stayDown ? 3 : 2);
					ActionListener l = actionListener;
					if (l != null) l.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, String.valueOf(id)));
					}
				else {
					pressed = false;
					repaint();
					}
				break;
			}
		}
	// The event is passed on even when the button is disabled, so registered mouse listeners still
	// receive it.
	super.processMouseEvent(e);
	}

private Image currentImage() {
	Image image = null;
	if (state == 3 || pressed) image = downImage;
	else if (state == 2) image = overImage;
	return (image != null) ? image : upImage;
	}

private FontMetrics metrics() {
	Font f = getFont();
	return getFontMetrics(f != null ? f : new Font("Dialog", Font.PLAIN, 12));
	}

public Dimension getMinimumSize() {
	Dimension d = new Dimension(0, 0);
	Image[] images = {upImage, overImage, downImage};
	for (int i = 0; i < images.length; i++) {
		Dimension s = IBMImage.imageSize(images[i], this);
		d.width = Math.max(d.width, s.width);
		d.height = Math.max(d.height, s.height);
		}
	if (label != null) {
		FontMetrics fm = metrics();
		d.width = Math.max(d.width, fm.stringWidth(label));
		d.height += GAP + fm.getHeight();
		}
	// For example, a 32x32 image with a label 20 wide and 12 high gives 32 + 2*(2+4) = 44 wide and
	// 32 + 4 + 12 + 12 = 60 high.
	d.width += 2 * (BORDER + GAP);
	d.height += 2 * (BORDER + GAP);
	return d;
	}

public Dimension getPreferredSize() {
	return getMinimumSize();
	}

public void paint(Graphics g) {
	Dimension d = getSize();
	Image image = currentImage();
	Dimension s = IBMImage.imageSize(image, this);
	// When pressed or chosen, the image and label shift one pixel right and down and the border is
	// drawn sunken; state 2 gets a raised border, and state 1 gets none.
	int shift = (state == 3 || pressed) ? 1 : 0;
	if (image != null) g.drawImage(image, (d.width - s.width) / 2 + shift, BORDER + GAP + shift, this);
	if (label != null) {
		FontMetrics fm = metrics();
		g.setColor(isEnabled() ? SystemColor.controlText : SystemColor.textInactiveText);
		g.drawString(label, (d.width - fm.stringWidth(label)) / 2 + shift, BORDER + GAP + s.height + GAP + fm.getAscent() + shift);
		}
	if (state == 3 || pressed) {
		IBMRuntime.drawTwoPixelBorder(g, 0, 0, d.width, d.height, SystemColor.controlShadow, SystemColor.controlLtHighlight, SystemColor.controlDkShadow, SystemColor.controlHighlight);
		}
	else if (state == 2) {
		IBMRuntime.drawTwoPixelBorder(g, 0, 0, d.width, d.height, SystemColor.controlLtHighlight, SystemColor.controlDkShadow, SystemColor.controlHighlight, SystemColor.controlShadow);
		}
	}
}
