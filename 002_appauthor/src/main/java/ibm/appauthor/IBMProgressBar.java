package ibm.appauthor;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.SystemColor;
import java.text.MessageFormat;

/**
 * A progress indicator drawn either as a horizontal bar or as a pie graph.
 * The calling program is responsible determining how much work has
 * transpired and setting the value.  The range of this progress bar is
 * in percent complete:  0 - 100%.  When the value is >= 50, the percent
 * value is painted in white.  When the value < 50, the percent value is
 * painted in black.
 *
 */

public class IBMProgressBar extends Canvas {
	public static String copyright() {
		return "Copyright 1996,1997 Example Corp.";
	}
	private static final int BAR_INSET                      = 10;
	private static final int BLUE_RECT_WIDTH                = 6;
	private static final int BACKGROUND_RECT_WIDTH          = 2;
	private static final int RECT_INSET                     = 4;

    private boolean   pieGraph;       // If true draw a pie graph; false: a progress bar
    private int       percentComplete;   
    private boolean   drawPercent;    // If true, print percentComplete in the middle of the graph

    private FontMetrics fm;
	private Image offImage;
	private Graphics offGraphics;
	private Dimension offDimension;

    public IBMProgressBar(boolean pieGraph, boolean drawPercent) {
		super();
		offDimension = new Dimension();
		percentComplete = 0;
		this.pieGraph = pieGraph;
		this.drawPercent = drawPercent;
    }
	/**
	 * Values outside 0..100 are ignored and the previous value is kept. The bar is still repainted
	 * at once through getGraphics, so the component must be displayable.
	 */
	public int percentComplete(int value) {
		if (value >= 0 && value <= 100)
		    percentComplete = value;
		Graphics g = getGraphics();
		paint(g); 
		g.dispose();
		return percentComplete;
    }

    public int percentComplete() {
		return percentComplete;
    }

	/**
	 * Both paint and update draw into an offscreen image and copy it to the screen in one step.
	 */
	public void paint(Graphics g) { 
		update(g);
	}

    public void update(Graphics g) {
	    Dimension d = getSize();

		// Create the back buffer only if we don't have a good one
		if ((offDimension.width != d.width) || (offDimension.height != d.height))
			offImage = null;

		if (offImage == null) {
			offDimension = d;
			offImage = createImage(d.width, d.height);
		}
		// Each update gets a fresh Graphics from the image and disposes it at the end.
		offGraphics = offImage.getGraphics();

		// Repaint the component's background
		offGraphics.setColor(getBackground());
		offGraphics.fillRect(0, 0, d.width, d.height);

		// Initialize font measurements
		if (fm == null)
			fm = offGraphics.getFontMetrics();
		int strWidth;      // Pixel width of currentStringValue;

		Point pieGraphOrigin; 
		// One pixel is subtracted because drawOval(x, y, w, h) covers w+1 by h+1 pixels.
		int width = getSize().width-1;
		int height = getSize().height-1;
		int diameter ;
		// If width > height, put the pie graph in the middle;
		// else it's just center-justified in height * height
		if (width > height) {
			diameter = height;   
			pieGraphOrigin = new Point( (width-diameter) / 2, 0);
		}
		else {
			diameter = width;    
			pieGraphOrigin = new Point(0, (height - diameter) / 2);
		}

		if (pieGraph) {
		    offGraphics.setColor(Color.black);
		    // Ellipse enclosing pie graph area
		    offGraphics.drawOval(pieGraphOrigin.x, pieGraphOrigin.y,
				diameter, diameter);
			// fillArc with a zero angle draws nothing, so 0% is marked with a radius line instead.
			if (percentComplete == 0) {
				// Draw a radial line from the top of the ellipse to its center
			    offGraphics.setColor(Color.blue);
	    		offGraphics.drawLine(pieGraphOrigin.x + diameter / 2, pieGraphOrigin.y, 
		    		pieGraphOrigin.x + diameter / 2, pieGraphOrigin.y
			    		+ (diameter / 2));
			}
			else {
				// The arc is a path that when complete returns to the ellipse's
				// center, and is then closed.  It is filled in blue.
				int startAngle = 90;                           // Degrees at the ellipse's top
				// Uses integer math: 25% gives -90 degrees (12 to 3 o'clock), and 33% gives -118.
				int arcAngle = -(percentComplete * 360 / 100); // Negative angle is clockwise
			    offGraphics.setColor(Color.blue);
			    offGraphics.fillArc(pieGraphOrigin.x, pieGraphOrigin.y,
					diameter, diameter, startAngle, arcAngle);
			}
			if (drawPercent) {
				// Print the percentComplete below the center of the circle
				String currentStringValue = MessageFormat.format("{0,number,percent}", 
								new Float(percentComplete / 100.0));
		    	strWidth = fm.stringWidth(currentStringValue);
				if (percentComplete < 50)
					offGraphics.setColor(Color.black);
				else
					offGraphics.setColor(Color.white);
	   			offGraphics.drawString(currentStringValue,
		   				(width - strWidth) / 2, height/2 + (fm.getMaxAscent() * 2));
			}
		}
		else {
			// Progress bar
			width -= (2 * BAR_INSET);
			int barHeight = 20;
			int blueRectHeight = barHeight - (2 * RECT_INSET);
			offGraphics.setColor(Color.black);
			IBMRuntime.drawTwoPixelBorder(offGraphics, BAR_INSET, 0, width, barHeight,
					SystemColor.controlDkShadow, SystemColor.controlLtHighlight,
					SystemColor.controlShadow, SystemColor.controlHighlight);
			// The clip keeps the segment loop, which can overshoot endX by a segment, inside the
			// bar.
			offGraphics.clipRect(BAR_INSET, 0, width-RECT_INSET, barHeight);
			if (percentComplete > 0) {
				Color backgroundColor = getBackground();
				// Alternating start x of blue rectangle
				int endX = (percentComplete * width) / 100;
				// Each pass draws 6 blue pixels, then 2 background pixels. The body adds
				// BLUE_RECT_WIDTH and the header adds BACKGROUND_RECT_WIDTH, an 8-pixel stride:
				// 14, 22, 30, ...
				for (int startX = (BAR_INSET + RECT_INSET); 
						startX <= (BAR_INSET + endX); startX += BACKGROUND_RECT_WIDTH) {
					offGraphics.setColor(Color.blue);
					offGraphics.fillRect(startX, RECT_INSET, BLUE_RECT_WIDTH, blueRectHeight);
					startX += BLUE_RECT_WIDTH;
					offGraphics.setColor(backgroundColor);
					offGraphics.fillRect(startX, RECT_INSET, BACKGROUND_RECT_WIDTH, blueRectHeight);
				}
			}
			if (drawPercent) {
				// Print the percentComplete in the center of the rectangle
				String currentStringValue = MessageFormat.format("{0,number,percent}", 
							new Float(percentComplete / 100.0));
				// strWidth is pixel width of currentStringValue
		    	strWidth = fm.stringWidth(currentStringValue);
				// Text is black below 50% and white from 50% on.
				if (percentComplete < 50)
					offGraphics.setColor(Color.black);
				else
					offGraphics.setColor(Color.white);
				// A baseline at (barHeight + ascent) / 2 roughly centres the text vertically in
				// the 20-pixel bar.
				offGraphics.drawString(currentStringValue, BAR_INSET + (width - strWidth)/2,
					(barHeight + fm.getMaxAscent()) / 2);
			}
		}
		// Show the result
		offGraphics.dispose();
		g.drawImage(offImage, 0, 0, this);
	}
}
