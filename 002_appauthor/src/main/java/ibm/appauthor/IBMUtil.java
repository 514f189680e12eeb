/*
 * Static helpers that find an app's parts, name new parts uniquely, look up bean properties and
 * actions by introspection, and enable or set the cursor on the composer and the windows it owns.
 * A part's name and other extended values are read through getPartProperty, which takes the part's
 * entry from IBMGlobals.extendedProperties and invokes the named property's read method. allParts
 * walks the open app's edit parts to list every part, and namesOf, findPartNamed, allPartsNameList
 * and setUniquePartNameForPart all build on that list. Several helpers return early when
 * IBMGlobals.composer is null.
 */
package ibm.appauthor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.FileDialog;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.net.URL;

class IBMUtil {

static Image getImage(String name) {
	// The path is resolved against this class's package, so images live in an images folder next
	// to these classes.
	URL url = IBMUtil.class.getResource("images/" + name);
	return Toolkit.getDefaultToolkit().getImage(url);
	}

/**
 * Reads a bean property of the part's IBMExtendedProperties; null when the part has none.
 */
static Object getPartProperty(Object part, String propertyName) {
	Object ep = IBMGlobals.extendedProperties.get(part);
	if (ep == null) return null;
	PropertyDescriptor pd = findPropertyNamed(ep, propertyName);
	try {
		// A null descriptor (no such property) or a property without a read method throws inside
		// the try, as does a failing getter, and each of these ends as a null result.
		return pd.getReadMethod().invoke(ep);
		}
	catch (Exception e) {
		return null;
		}
	}

/**
 * The name is the part's kind, first letter in lower case, followed by the first number that no
 * other part of the app root uses: button1, button2, label1 ...
 */
static void setUniquePartNameForPart(Object part, Object root) {
	// Examples: java.awt.Button gives "button" and ibm.appauthor.IBMDatabase gives "database" once
	// the package and the IBM prefix are cut; app panels use their kind instead, so a Window app
	// becomes "window1".
	String base = (part instanceof IBMAppPanel) ? ((IBMAppPanel)part).kind : part.getClass().getName();
	base = base.substring(base.lastIndexOf('.') + 1);
	if (base.startsWith("IBM")) base = base.substring(3);
	base = Character.toLowerCase(base.charAt(0)) + base.substring(1);
	// With a root that is not an app panel the taken-name list is empty, so the name always ends
	// in 1.
	IBMVector names = (root instanceof IBMAppPanel) ? namesOf(allParts((IBMAppPanel)root)) : new IBMVector();
	// If button1 and button2 are taken, the loop tries 1 and 2 and stops at 3; a gap such as a
	// lone button2 gives button1.
	int i = 1;
	while (names.contains(base + i)) i++;
	// The part must already have its extended properties registered, because the name is written
	// straight into them.
	IBMExtendedProperties ep = (IBMExtendedProperties)IBMGlobals.extendedProperties.get(part);
	ep.setIBM_name(base + i);
	}

/**
 * The app panel, its visual parts at every depth and its nonvisual parts' targets.
 */
static IBMVector allParts(IBMAppPanel appPanel) {
	IBMVector parts = new IBMVector();
	if (appPanel == null) return parts;
	// Visual parts come first, depth-first from the panel, then nonvisual targets in the order of
	// nonvisualParts.
	addVisualParts(appPanel, parts);
	for (int i = 0; i < appPanel.nonvisualParts.size(); i++)
		parts.addElement(((IBMEditPart)appPanel.nonvisualParts.elementAt(i)).target);
	return parts;
	}

private static void addVisualParts(Component part, IBMVector parts) {
	parts.addElement(part);
	if (!(part instanceof Container)) return;
	Component[] children = ((Container)part).getComponents();
	// Only IBMEditPart children are followed, and the walk descends into the wrapped target rather
	// than the wrapper, so other children such as the transform layer are left out.
	for (int i = 0; i < children.length; i++)
		if (children[i] instanceof IBMEditPart) addVisualParts((Component)((IBMEditPart)children[i]).target, parts);
	}

static IBMVector allPartsNameList() {
	if (IBMGlobals.composer == null) return new IBMVector();
	return namesOf(allParts(IBMGlobals.composer.currentlyOpenAppPanel()));
	}

private static IBMVector namesOf(IBMVector parts) {
	IBMVector names = new IBMVector();
	for (int i = 0; i < parts.size(); i++) {
		// Parts with no extended properties or no name give null and are skipped, so the list can
		// be shorter than the part list.
		Object name = getPartProperty(parts.uelementAt(i), IBMGlobals.NamePropertyName);
		if (name != null) names.addElement(name);
		}
	return names;
	}

static Object findPartNamed(Object root, String name) {
	// When several parts share the name, the first in allParts order is returned.
	if (!(root instanceof IBMAppPanel) || name == null) return null;
	IBMVector parts = allParts((IBMAppPanel)root);
	for (int i = 0; i < parts.size(); i++)
		if (name.equals(getPartProperty(parts.uelementAt(i), IBMGlobals.NamePropertyName))) return parts.uelementAt(i);
	return null;
	}

/**
 * The edit part that wraps the part in the open app, or null.
 */
static IBMEditPart editPartForPart(Object part) {
	// A visual part's edit part is its direct parent; a nonvisual part is matched by identity
	// against the open app's nonvisual edit parts.
	if (part instanceof Component && ((Component)part).getParent() instanceof IBMEditPart)
		return (IBMEditPart)((Component)part).getParent();
	IBMAppPanel app = IBMGlobals.composer.currentlyOpenAppPanel();
	for (int i = 0; app != null && i < app.nonvisualParts.size(); i++)
		if (((IBMEditPart)app.nonvisualParts.elementAt(i)).target == part) return (IBMEditPart)app.nonvisualParts.elementAt(i);
	return null;
	}

static PropertyDescriptor findPropertyNamed(Object part, String name) {
	BeanInfo info = beanInfo(part);
	if (info == null) return null;
	PropertyDescriptor[] pds = info.getPropertyDescriptors();
	// Names are matched exactly and the first matching descriptor is returned.
	for (int i = 0; i < pds.length; i++)
		if (pds[i].getName().equals(name)) return pds[i];
	return null;
	}

static MethodDescriptor findActionNamed(Object part, String name) {
	BeanInfo info = beanInfo(part);
	if (info == null) return null;
	MethodDescriptor[] mds = info.getMethodDescriptors();
	// Overloaded methods share one name, so only the first descriptor with that name is found.
	for (int i = 0; i < mds.length; i++)
		if (mds[i].getName().equals(name)) return mds[i];
	return null;
	}

private static BeanInfo beanInfo(Object part) {
	try {
		return Introspector.getBeanInfo(part.getClass());
		}
	catch (IntrospectionException e) {
		return null;
		}
	}

static void addTransformLayer(IBMLayoutManager layout, Container container) {
	IBMTransformPartLayer layer = new IBMTransformPartLayer();
	// Index 0 puts the layer in front of the other children; because its contains always answers
	// false, clicks still reach the parts under it.
	container.add(layer, 0);
	layout.setTransformLayer(layer);
	}

static void disableAllWindows() {
	enableAllWindows(false);
	}

static void enableAllWindows() {
	enableAllWindows(true);
	}

private static void enableAllWindows(boolean enable) {
	if (IBMGlobals.composer == null) return;
	IBMGlobals.composer.setEnabled(enable);
	Window[] owned = IBMGlobals.composer.getOwnedWindows();
	// File dialogs are skipped here, so an open file dialog keeps its enabled state while the
	// composer and its other windows change.
	for (int i = 0; i < owned.length; i++)
		if (!(owned[i] instanceof FileDialog)) owned[i].setEnabled(enable);
	}

static void setCursor(int cursorType) {
	if (IBMGlobals.composer == null) return;
	Cursor cursor = Cursor.getPredefinedCursor(cursorType);
	IBMGlobals.composer.setCursor(cursor);
	Window[] owned = IBMGlobals.composer.getOwnedWindows();
	// Unlike enabling, the cursor goes to every owned window, file dialogs included.
	for (int i = 0; i < owned.length; i++) owned[i].setCursor(cursor);
	}
}
