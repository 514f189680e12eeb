package ibm.appauthor;

import java.awt.Component;

/**
 * A property editor whose custom editor is shown in an IBMPropertyDialog with this title.
 */
public interface IBMDialogPropertyEditor {
	public String getDialogTitle();
	public Component getCustomEditor();
}
