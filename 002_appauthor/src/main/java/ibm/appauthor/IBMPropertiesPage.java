package ibm.appauthor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.util.Vector;

/**
 * The details window's Properties page: a property grid with a row for each property of the one
 * selected part, its name (IBM_name) first, and a status line that names the highlighted
 * property. A value edited in the grid is written into the part at once.
 */
public class IBMPropertiesPage extends IBMPage {
	IBMPropertyGrid grid;
	Label statusLine = new Label();
	/**
	 * The part whose properties are shown, or null.
	 */
	private Object part;
	/**
	 * By row: the property, the object it is read from and written to (the part, or the part's
	 * IBMExtendedProperties for its name), and its editor.
	 */
	private Vector descriptors = new Vector();
	private Vector targets = new Vector();
	private Vector editors = new Vector();

	static {
		PropertyEditorManager.registerEditor(String.class, IBMStringEditor.class);
		PropertyEditorManager.registerEditor(Font.class, IBMFontEditor.class);
		PropertyEditorManager.registerEditor(Color.class, IBMColorEditor.class);
		PropertyEditorManager.registerEditor(IBMFileName.class, IBMFileNameEditor.class);
	}

public IBMPropertiesPage() {
	setLayout(new BorderLayout());
	grid = new IBMPropertyGrid();
	add("Center", grid);
	add("South", statusLine);
	}

/**
 * Shows the properties of the selected part when exactly one is selected, else none.
 */
void selectionChanged(IBMVector editParts) {
	Object selected = null;
	if (editParts != null && editParts.size() == 1) selected = ((IBMEditPart)editParts.uelementAt(0)).target;
	showPart(selected);
	}

/**
 * The rows follow the selection, which the composer reports after adding parts.
 */
void partsAdded(IBMVector editParts) {
	}

void partsDeleted(IBMVector editParts) {
	for (int i = 0; i < editParts.size(); i++)
		if (((IBMEditPart)editParts.uelementAt(i)).target == part) showPart(null);
	}

/**
 * The part changed outside the page (e is null then): its values are read again.
 */
void propertyChange(PropertyChangeEvent e) {
	refreshPropertyEditors();
	}

private void showPart(Object newPart) {
	grid.rowColumnController().resetEditControls();
	part = newPart;
	descriptors.removeAllElements();
	targets.removeAllElements();
	editors.removeAllElements();
	if (part != null) {
		Object extended = IBMGlobals.extendedProperties.get(part);
		if (extended != null) addProperty(IBMUtil.findPropertyNamed(extended, IBMGlobals.NamePropertyName), extended);
		PropertyDescriptor[] pds;
		try {
			pds = Introspector.getBeanInfo(part.getClass()).getPropertyDescriptors();
			}
		catch (IntrospectionException e) {
			pds = new PropertyDescriptor[0];
			}
		for (int i = 0; i < pds.length; i++)
			if (pds[i].getReadMethod() != null && pds[i].getWriteMethod() != null) addProperty(pds[i], part);
		}
	refreshPropertyEditors();
	grid.clearRows(editors.size());
	grid.validate();
	grid.rowColumnController().repaint();
	}

private void addProperty(PropertyDescriptor pd, Object target) {
	PropertyEditor pe = pd.createPropertyEditor(target);
	if (pe == null) pe = PropertyEditorManager.findEditor(pd.getPropertyType());
	if (pe == null) pe = new IBMPropertyEditor();
	descriptors.addElement(pd);
	targets.addElement(target);
	editors.addElement(pe);
	}

private PropertyDescriptor descriptor(int row) {
	return (PropertyDescriptor)descriptors.elementAt(row);
	}

/**
 * null when the property cannot be read.
 */
private Object readValue(int row) {
	try {
		return descriptor(row).getReadMethod().invoke(targets.elementAt(row));
		}
	catch (Exception e) {
		return null;
		}
	}

/**
 * Puts each property's current value into its editor and its row.
 */
void refreshPropertyEditors() {
	for (int row = 0; row < editors.size(); row++) {
		PropertyEditor pe = (PropertyEditor)editors.elementAt(row);
		pe.setValue(readValue(row));
		grid.updateRow(row, descriptor(row).getDisplayName(), pe);
		grid.rowColumnController().getCell(1, row).repaint();
		}
	}

void updateStatusLineText(int row) {
	if (row >= 0 && row < descriptors.size()) statusLine.setText(descriptor(row).getShortDescription());
	else statusLine.setText("");
	}

/**
 * Writes the editor's value into the part. A value the part refuses (its setter throws, or the
 * value is of the wrong type, as a text that did not parse is) and a name another part has leave
 * the part as it was; either way the rows show the part's values again.
 */
void userModified(PropertyEditor pe) {
	int row = editors.indexOf(pe);
	if (row < 0) return;
	boolean written = write(row, pe.getValue());
	refreshPropertyEditors();
	if (!written) return;
	if (targets.elementAt(row) != part) IBMComposer.detailsWindow.updateTitleBar();
	IBMEditPart ep = IBMUtil.editPartForPart(part);
	if (ep != null) {
		ep.invalidate();
		ep.getParent().validate();
		ep.repaint();
		}
	IBMGlobals.composer.setChanged(true);
	}

/**
 * false when the value is refused or is the value the part has.
 */
private boolean write(int row, Object value) {
	Object target = targets.elementAt(row);
	try {
		Object old = readValue(row);
		if (value == null ? old == null : value.equals(old)) return false;
		if (target != part && !isFreeName(value)) return false;
		descriptor(row).getWriteMethod().invoke(target, value);
		return true;
		}
	catch (Exception e) {
		return false;
		}
	}

private boolean isFreeName(Object name) {
	if (!(name instanceof String) || ((String)name).trim().length() == 0) return false;
	Object named = IBMUtil.findPartNamed(IBMGlobals.composer.currentlyOpenAppPanel(), (String)name);
	return named == null || named == part;
	}
}
