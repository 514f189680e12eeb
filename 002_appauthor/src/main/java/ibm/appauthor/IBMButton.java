package ibm.appauthor;

import java.awt.Button;
import java.awt.Font;

/**
 * A Button; the default button of a dialog shows its label in bold.
 */
public class IBMButton extends Button {
	private boolean isDefault;

public IBMButton(String label) {
	this(label, false);
	}

public IBMButton(String label, boolean isDefault) {
	super(label);
	this.isDefault = isDefault;
	}

/**
 * The font is inherited from the parent, so it is known only once the button has one.
 */
public void addNotify() {
	Font f = getFont();
	if (isDefault && f != null && !f.isBold()) setFont(f.deriveFont(Font.BOLD));
	super.addNotify();
	}
}
