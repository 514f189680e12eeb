/*
 * Shared helpers for the composer's dialogs and editors: insets, user-interface strings, grid-bag
 * placement, window centring and range checks on integer text fields. The strings are read from
 * IBMStrings.properties beside this class on the first request and kept for every later one.
 */
package ibm.appauthor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.IOException;
import java.io.InputStream;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

class IBMBeanSupport {
	static final Insets largeInsets = new Insets(10, 10, 10, 10);
	static final Insets normalInsets = new Insets(5, 5, 5, 5);
	static final Insets wideInsets = new Insets(5, 15, 5, 15);
	static String lastSavedDirectory = System.getProperty("user.dir");

	private static ResourceBundle strings;

static synchronized String getString(String key) {
	if (strings == null) {
		try {
			InputStream in = IBMBeanSupport.class.getResourceAsStream("IBMStrings.properties");
			strings = new IBMPropertyResourceBundle(in);
			in.close();
			}
		catch (IOException e) {
			// A read failure surfaces as MissingResourceException naming the key, the same
			// exception ResourceBundle.getString throws for an unknown key.
			throw new MissingResourceException(e.getMessage(), "IBMStrings", key);
			}
		}
	return strings.getString(key);
	}

static String getPrivateString(String key) {
	// The key itself is the string.
	return key;
	}

/**
 * The constraints object is reused: only grid position and span are set here, so fill, weights,
 * anchor, padding and insets carry over from whatever the caller set last.
 */
static void addToGridBagLayout(Container container, GridBagLayout gridbag, GridBagConstraints constraints, Component component, int x, int y, int width, int height) {
	constraints.gridx = x;
	constraints.gridy = y;
	constraints.gridwidth = width;
	constraints.gridheight = height;
	gridbag.setConstraints(component, constraints);
	container.add(component);
	}

static void centerWindow(Window window) {
	Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
	Dimension size = window.getSize();
	// The max with 0 keeps a window larger than the screen at the top-left edge: screen 1024 wide,
	// window 1200 gives (1024 - 1200) / 2 = -88, so x becomes 0.
	window.setLocation(Math.max(0, (screen.width - size.width) / 2), Math.max(0, (screen.height - size.height) / 2));
	}

/**
 * An empty field is left for the user to finish; any other text that is not an integer in
 * min..max is put back to lastValidText.
 */
static boolean isIntegerTextFieldValid(TextField field, int min, int max, String lastValidText, Label status) {
	String text = field.getText().trim();
	// An empty field is neither reported in status nor rewritten.
	if (text.length() == 0) return false;
	try {
		int value = Integer.parseInt(text);
		if (value >= min && value <= max) {
			if (status != null) status.setText("");
			return true;
			}
		}
	catch (NumberFormatException e) {
		}
	// The status label shows the allowed range, such as "0 - 255".
	if (status != null) status.setText(min + " - " + max);
	// The field is written only when its text differs, so one already showing lastValidText is
	// left alone.
	if (!field.getText().equals(lastValidText)) field.setText(lastValidText);
	return false;
	}
}
