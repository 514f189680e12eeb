/*
 * Edits Color properties. The property cell draws a filled swatch with the red, green and blue
 * numbers beside it. Each request for the custom editor makes a new ColorPanel: three scrollbars
 * seeded from the current value (black when there is none), a label echoing each bar, and a swatch
 * below them. Every adjustment builds a Color from the three bars and sets it as the value at
 * once, so the property changes while the user drags.
 */
package ibm.appauthor;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * The editor of Color properties: the cell shows a swatch of the colour, and the custom editor
 * mixes red, green and blue; every change there is the new value at once.
 */
public class IBMColorEditor extends IBMPropertyEditor implements IBMDialogPropertyEditor {

public boolean isPaintable() {
	return true;
	}

public void paintValue(Graphics g, Rectangle box) {
	Color color = (Color)getValue();
	if (color == null) return;
	// One pixel is left above and below, and the swatch is at most three times as wide as tall: a
	// 100×20 box gives h = 18 and w = 54.
	int h = box.height - 2;
	int w = Math.min(box.width, 3 * h);
	g.setColor(color);
	g.fillRect(box.x, box.y + 1, w, h);
	g.setColor(Color.black);
	// The outline is one pixel smaller than the fill so it lies on the fill's edge rather than
	// outside it.
	g.drawRect(box.x, box.y + 1, w - 1, h - 1);
	String text = color.getRed() + ", " + color.getGreen() + ", " + color.getBlue();
	// Long text is cut off at the edge of the box.
	g.clipRect(box.x, box.y, box.width, box.height);
	// The text starts 4 pixels after the swatch; its baseline centres it vertically, e.g. box.y 0,
	// height 20, ascent 12, descent 3 gives 0 + (20 + 12 - 3) / 2 = 14.
	g.drawString(text, box.x + w + 4, box.y + (box.height + g.getFontMetrics().getAscent() - g.getFontMetrics().getDescent()) / 2);
	}

public boolean supportsCustomEditor() {
	return true;
	}

public Component getCustomEditor() {
	return new ColorPanel();
	}

public String getDialogTitle() {
	return IBMBeanSupport.getString(IBMStrings.ColorPropertiesTitle);
	}

private class ColorPanel extends Panel implements AdjustmentListener {
	Scrollbar[] bars = new Scrollbar[3];
	Label[] values = new Label[3];
	Canvas swatch = new Canvas() {
		public Dimension getPreferredSize() {
			return new Dimension(60, 40);
			}
		public Dimension getMinimumSize() {
			return getPreferredSize();
			}
		};

	ColorPanel() {
		Color color = (Color)getValue();
		if (color == null) color = Color.black;
		int[] rgb = {color.getRed(), color.getGreen(), color.getBlue()};
		String[] names = {IBMStrings.ColorRed, IBMStrings.ColorGreen, IBMStrings.ColorBlue};

		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		setLayout(gridbag);
		// A clone, so nothing done to c.insets can change the shared constant.
		c.insets = (Insets)IBMBeanSupport.normalInsets.clone();
		for (int i = 0; i < 3; i++) {
			// Minimum 0, maximum 256 and a visible amount of 1 make 255 the highest value a bar
			// can reach, the full range of a colour channel.
			bars[i] = new Scrollbar(Scrollbar.HORIZONTAL, rgb[i], 1, 0, 256);
			bars[i].addAdjustmentListener(this);
			values[i] = new Label(String.valueOf(rgb[i]));
			// Each column resets fill, weight and padding because addToGridBagLayout reuses c;
			// only the bar column stretches and gets 128 pixels of internal width.
			c.fill = GridBagConstraints.NONE;
			c.weightx = 0.0;
			c.anchor = GridBagConstraints.WEST;
			IBMBeanSupport.addToGridBagLayout(this, gridbag, c, new Label(IBMBeanSupport.getString(names[i])), 0, i, 1, 1);
			c.fill = GridBagConstraints.HORIZONTAL;
			c.weightx = 1.0;
			c.ipadx = 128;
			IBMBeanSupport.addToGridBagLayout(this, gridbag, c, bars[i], 1, i, 1, 1);
			c.fill = GridBagConstraints.NONE;
			c.weightx = 0.0;
			c.ipadx = 0;
			IBMBeanSupport.addToGridBagLayout(this, gridbag, c, values[i], 2, i, 1, 1);
			}
		c.fill = GridBagConstraints.BOTH;
		c.weighty = 1.0;
		// The swatch spans all three columns under the bars and, with weighty 1.0, takes the spare
		// height.
		IBMBeanSupport.addToGridBagLayout(this, gridbag, c, swatch, 0, 3, 3, 1);
		swatch.setBackground(color);
		}

	public void adjustmentValueChanged(AdjustmentEvent e) {
		// All three labels are refreshed whichever bar moved.
		for (int i = 0; i < 3; i++) values[i].setText(String.valueOf(bars[i].getValue()));
		Color color = new Color(bars[0].getValue(), bars[1].getValue(), bars[2].getValue());
		setValue(color);
		swatch.setBackground(color);
		swatch.repaint();
		// A label's text can grow, as from "9" to "10", so the panel is laid out again.
		validate();
		}
	}
}
