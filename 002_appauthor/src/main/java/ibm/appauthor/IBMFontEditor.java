/*
 * The cell paints the font's name and size in that font, shrunk to fit the box when needed. The
 * custom editor is a FontPanel filled from the value, or from a plain 12 point Dialog font when
 * there is none. Its listeners are added only after every field is filled, so filling them sets no
 * value. Each change of name, style or an accepted size builds a fresh Font in update.
 */
package ibm.appauthor;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
 * The editor of Font properties: the cell shows the font's name and size in the font itself, and
 * the custom editor picks the name, bold, italic and size; every change there is the new value at
 * once.
 */
public class IBMFontEditor extends IBMPropertyEditor implements IBMDialogPropertyEditor {

public boolean isPaintable() {
	return true;
	}

public void paintValue(Graphics g, Rectangle box) {
	Font font = (Font)getValue();
	if (font == null) return;
	String text = font.getName() + " " + font.getSize();
	g.clipRect(box.x, box.y, box.width, box.height);
	// A 36 point font in a 20 pixel box is drawn at 20 points, though the text still says 36.
	g.setFont(font.getSize() > box.height ? font.deriveFont((float)box.height) : font);
	FontMetrics fm = g.getFontMetrics();
	g.drawString(text, box.x, box.y + (box.height + fm.getAscent() - fm.getDescent()) / 2);
	}

public boolean supportsCustomEditor() {
	return true;
	}

public Component getCustomEditor() {
	return new FontPanel();
	}

public String getDialogTitle() {
	return IBMBeanSupport.getString(IBMStrings.FontPropertiesTitle);
	}

private Font currentFont() {
	Font font = (Font)getValue();
	return (font == null) ? new Font("Dialog", Font.PLAIN, 12) : font;
	}

private class FontPanel extends Panel implements ItemListener, TextListener {
	Choice name = new Choice();
	Checkbox bold = new Checkbox(IBMBeanSupport.getString(IBMStrings.FontBold));
	Checkbox italic = new Checkbox(IBMBeanSupport.getString(IBMStrings.FontItalic));
	TextField size = new TextField(4);
	Label sample = new Label();
	String lastValidSize;

	FontPanel() {
		Font font = currentFont();
		String[] names = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
		for (int i = 0; i < names.length; i++) name.addItem(names[i]);
		// A font name that is not among the installed families is added anyway, so the current
		// value can still be shown and kept.
		if (!contains(names, font.getName())) name.addItem(font.getName());
		name.select(font.getName());
		bold.setState(font.isBold());
		italic.setState(font.isItalic());
		lastValidSize = String.valueOf(font.getSize());
		size.setText(lastValidSize);
		sample.setText(font.getName());
		sample.setFont(font);

		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		setLayout(gridbag);
		c.insets = (Insets)IBMBeanSupport.normalInsets.clone();
		c.anchor = GridBagConstraints.WEST;
		IBMBeanSupport.addToGridBagLayout(this, gridbag, c, new Label(IBMBeanSupport.getString(IBMStrings.FontName)), 0, 0, 1, 1);
		IBMBeanSupport.addToGridBagLayout(this, gridbag, c, name, 1, 0, 2, 1);
		IBMBeanSupport.addToGridBagLayout(this, gridbag, c, new Label(IBMBeanSupport.getString(IBMStrings.FontSize)), 0, 1, 1, 1);
		IBMBeanSupport.addToGridBagLayout(this, gridbag, c, size, 1, 1, 2, 1);
		IBMBeanSupport.addToGridBagLayout(this, gridbag, c, bold, 1, 2, 1, 1);
		IBMBeanSupport.addToGridBagLayout(this, gridbag, c, italic, 2, 2, 1, 1);
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1.0;
		c.weighty = 1.0;
		IBMBeanSupport.addToGridBagLayout(this, gridbag, c, sample, 0, 3, 3, 1);

		name.addItemListener(this);
		bold.addItemListener(this);
		italic.addItemListener(this);
		size.addTextListener(this);
		}

	private boolean contains(String[] names, String s) {
		for (int i = 0; i < names.length; i++) if (names[i].equals(s)) return true;
		return false;
		}

	public void itemStateChanged(ItemEvent e) {
		update();
		}

	public void textValueChanged(TextEvent e) {
		// Sizes from 1 to 400 are accepted; on rejected text lastValidSize stays, so the font
		// keeps the last accepted size.
		if (!IBMBeanSupport.isIntegerTextFieldValid(size, 1, 400, lastValidSize, null)) return;
		// Trimmed, so update's parseInt reads text such as " 14" as 14.
		lastValidSize = size.getText().trim();
		update();
		}

	private void update() {
		// Both boxes give BOLD|ITALIC and neither gives 0, which is plain.
		int style = (bold.getState() ? Font.BOLD : 0) | (italic.getState() ? Font.ITALIC : 0);
		// lastValidSize only ever holds a number from the font or accepted text, so the parse
		// cannot fail.
		Font font = new Font(name.getSelectedItem(), style, Integer.parseInt(lastValidSize));
		setValue(font);
		sample.setText(font.getName());
		sample.setFont(font);
		}
	}
}
