package ibm.appauthor;

/**
 * The editor of String properties: any text is a valid value, and a null value shows as "".
 */
public class IBMStringEditor extends IBMPropertyEditor {

public String getAsText() {
	Object value = getValue();
	return (value == null) ? "" : value.toString();
	}

public void setAsText(String text) {
	setValue(text);
	}
}
