package ibm.appauthor;

import java.io.Serializable;

/**
 * The name of a file or URL, as a property value of its own so that it gets the file name editor.
 * It equals another IBMFileName or a String with the same name.
 */
public class IBMFileName implements Serializable {
	private String name;

public IBMFileName(String name) {
	this.name = (name == null) ? "" : name;
	}

public boolean equals(Object o) {
	if (o instanceof IBMFileName) return name.equals(((IBMFileName)o).name);
	if (o instanceof String) return name.equals(o);
	return false;
	}

public int hashCode() {
	return name.hashCode();
	}

public String toString() {
	return name;
	}
}
