package ibm.appauthor;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.SystemColor;

/**
 * Shows an image, scaled to the component's size or at its own size in the middle. The pressed
 * look adds a two-pixel sunken border around it.
 */
public class IBMImage extends Canvas {
	private Image bitmap;
	private boolean scale = true;
	private boolean pressedLook;

public IBMImage() {
	}

public IBMImage(Image image) {
	setBitmap(image);
	}

public void setBitmap(Image image) {
	bitmap = image;
	imageSize(image, this);
	invalidate();
	repaint();
	}

public void setScale(boolean scale) {
	this.scale = scale;
	repaint();
	}

public void setPressedLook(boolean pressedLook) {
	this.pressedLook = pressedLook;
	invalidate();
	repaint();
	}

private int border() {
	return pressedLook ? 2 : 0;
	}

public Dimension getMinimumSize() {
	Dimension d = imageSize(bitmap, this);
	d.width += 2 * border();
	d.height += 2 * border();
	return d;
	}

public Dimension getPreferredSize() {
	return getMinimumSize();
	}

public void paint(Graphics g) {
	Dimension d = getSize();
	int b = border();
	if (bitmap != null) {
		if (scale) {
			g.drawImage(bitmap, b, b, d.width - 2 * b, d.height - 2 * b, this);
			}
		else {
			Dimension i = imageSize(bitmap, this);
			g.drawImage(bitmap, (d.width - i.width) / 2, (d.height - i.height) / 2, this);
			}
		}
	if (pressedLook) {
		IBMRuntime.drawTwoPixelBorder(g, 0, 0, d.width, d.height, SystemColor.controlShadow, SystemColor.controlLtHighlight, SystemColor.controlDkShadow, SystemColor.controlHighlight);
		}
	}

/**
 * Toolkit images load in the background; this waits until the size is known. A null or broken
 * image measures 0 by 0.
 */
static Dimension imageSize(Image image, Component observer) {
	if (image == null) return new Dimension(0, 0);
	if (image.getWidth(null) < 0 || image.getHeight(null) < 0) {
		MediaTracker tracker = new MediaTracker(observer);
		tracker.addImage(image, 0);
		try {
			tracker.waitForID(0);
			}
		catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			}
		}
	return new Dimension(Math.max(0, image.getWidth(null)), Math.max(0, image.getHeight(null)));
	}
}
