package ibm.appauthor;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Vector;

/**
 * Shows its images one after another, framesPerSecond of them a second, while started.
 */
public class IBMAnimation extends Canvas implements Runnable {
	private Vector images = new Vector();
	private int framesPerSecond = 10;
	private int frame;
	private volatile Thread thread;

public void setImages(Vector images) {
	this.images = (Vector)images.clone();
	frame = 0;
	for (int i = 0; i < this.images.size(); i++) {
		IBMImage.imageSize((Image)this.images.elementAt(i), this);
		}
	invalidate();
	repaint();
	}

/**
 * Values below 1 count as 1.
 */
public void setFramesPerSecond(int framesPerSecond) {
	this.framesPerSecond = Math.max(1, framesPerSecond);
	}

public synchronized void start() {
	if (thread == null) {
		thread = new Thread(this, "IBMAnimation");
		thread.setDaemon(true);
		thread.start();
		}
	}

public synchronized void stop() {
	if (thread != null) {
		thread.interrupt();
		thread = null;
		}
	}

/**
 * A stop, or a stop and a new start, ends the loop of the old thread.
 */
public void run() {
	while (Thread.currentThread() == thread) {
		try {
			Thread.sleep(1000 / framesPerSecond);
			}
		catch (InterruptedException e) {
			continue;
			}
		if (images.size() > 0) frame = (frame + 1) % images.size();
		repaint();
		}
	}

/**
 * Big enough for the largest frame.
 */
public Dimension getMinimumSize() {
	Dimension d = new Dimension(0, 0);
	for (int i = 0; i < images.size(); i++) {
		Dimension s = IBMImage.imageSize((Image)images.elementAt(i), this);
		d.width = Math.max(d.width, s.width);
		d.height = Math.max(d.height, s.height);
		}
	return d;
	}

public Dimension getPreferredSize() {
	return getMinimumSize();
	}

public void paint(Graphics g) {
	Vector v = images;
	if (v.size() == 0) return;
	Image image = (Image)v.elementAt(frame % v.size());
	Dimension d = getSize();
	Dimension s = IBMImage.imageSize(image, this);
	g.drawImage(image, (d.width - s.width) / 2, (d.height - s.height) / 2, this);
	}
}
