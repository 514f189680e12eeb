/*
 * A canvas that fills itself with light-grey italic copies of a text message on a white
 * background. Each row is shifted left from the one above it, which tiles the text diagonally. Its
 * preferred size copies a target component's, and it builds its font from the composer's font
 * name, so IBMGlobals.composer must already be set when the canvas is constructed.
 */
package ibm.appauthor;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

public class IBMTiledTextCanvas extends Canvas {

	public static String copyright() {
		return "Copyright 1996,1997 IBM Corp.";
	}
	
	final static Color tiledTextColor = Color.lightGray;
 	
	Component target;
	String text = new String();
	int textHeight = 14;
	int textWidth;
	Font baseFont;
	
	public IBMTiledTextCanvas(Component target, String txt) {
		this.target = target;
		
		baseFont = new Font(IBMGlobals.composer.getFont().getName(), Font.ITALIC, textHeight);

		setBackground(Color.white);		
		
		setFont(baseFont);
		
		setText(txt);
	}
	
	String getText() {
		return text;
	}
	
	String setText(String txt) {
		text = txt;
		// The text width is measured once here and reused by paint as the horizontal step.
		textWidth = getFontMetrics(baseFont).stringWidth(text);
		return text;
	}
	
	public void paint(Graphics gr) {
		super.paint(gr);
		
		// Empty text measures zero wide, so nothing is drawn. The check also keeps the inner loop
		// from looping forever with a step of 0.
		if (textWidth > 0) {
			gr.setColor(tiledTextColor);
			
			//Now fill the bounding rectangle with the text message
			int xStep = textWidth;
			int yStep = textHeight;
			int x, y, xAdjust, yAdjust;
			int xStretch = 0;
			double textBase = 0;
			
			//Draw the text, shifting each row left by a quarter of the text width
			for (y = 0,  xAdjust = 0; ; ) {	//Fill the area with text...	
				yAdjust = y + textHeight;
				for (x = xAdjust; ; ) {
					gr.drawString(text, x, yAdjust);
					x += xStep + xStretch;
					if (x >= getSize().width) {
						break;
					}
				}

				y += yStep;
				textBase = (double) textWidth/4;
				xAdjust -= (int) Math.round(textBase);
				// With textWidth 100, the row offsets run 0, -25, -50 and -75, then -100 reaches
				// the limit and resets to 0, so the pattern repeats every four rows and each row
				// starts at or left of the edge.
				if (xAdjust <= -textWidth) {
					xAdjust = 0;
				}
				if (y >= getSize().height) {
					break;
				}
			}
		}
	}
	
	public Dimension getPreferredSize() {
		if (target != null) {
			return target.getPreferredSize();
		}
		else {
			// Fixed fallback size used when no target is given.
			return new Dimension(80,80);
		}
	}
	
}
