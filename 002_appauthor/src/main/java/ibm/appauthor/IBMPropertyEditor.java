package ibm.appauthor;

import java.beans.PropertyEditorSupport;

/**
 * The base of the composer's property editors, and the editor of a property no other editor
 * takes: it shows the value's text, and a text typed for it is refused unless the value is a
 * String. A blank editor shows nothing and cannot be edited (the empty rows of a property grid).
 */
public class IBMPropertyEditor extends PropertyEditorSupport {
	private boolean blank = false;

void setBlank(boolean blank) {
	this.blank = blank;
	}

public String getAsText() {
	if (blank) return null;
	return super.getAsText();
	}

public String[] getTags() {
	if (blank) return null;
	return super.getTags();
	}

public boolean isPaintable() {
	if (blank) return false;
	return super.isPaintable();
	}

public boolean supportsCustomEditor() {
	if (blank) return false;
	return super.supportsCustomEditor();
	}
}
