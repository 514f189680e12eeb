package ibm.appauthor;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.beans.Beans;

class IBMLayoutManagerHelper {

/**
 * Drops the part the composer has loaded. A visual part always goes into the open app, so a drop
 * on the nonvisual surface lands at the same place in the app panel.
 */
static void dropPartInPositionLayout(Container container, Point point, Dimension size) {
	IBMComposer composer = IBMGlobals.composer;
	Object part;
	try {
		part = Beans.instantiate(IBMLayoutManagerHelper.class.getClassLoader(), composer.loadedPartName);
		}
	catch (Exception e) {
		if (IBMRuntime.IBMDebugLevel >= 1) System.out.println(e);
		return;
		}
	IBMAppPanel app = composer.currentlyOpenAppPanel();
	if (part instanceof Component && container == composer.layoutArea.nonvisualSurface) {
		Point origin = composer.layoutArea.translatePointToMe(new Point(0, 0), app);
		Point surfaceOrigin = composer.layoutArea.translatePointToMe(new Point(0, 0), container);
		point = new Point(Math.max(0, point.x + surfaceOrigin.x - origin.x), Math.max(0, point.y + surfaceOrigin.y - origin.y));
		container = app;
		}
	addSelectedPart(container, part, composer.loadedPartName, point, size);
	}

/**
 * Adds the part as addPart does, makes it the selection and tells the composer.
 */
static void addSelectedPart(Container container, Object part, String beansInstantiateName, Point point, Dimension size) {
	IBMComposer composer = IBMGlobals.composer;
	IBMEditPart editPart = addPart(container, part, beansInstantiateName, point, size);
	IBMVector added = new IBMVector();
	added.addElement(editPart);
	composer.deselectSelectedEditParts();
	editPart.select();
	composer.partsAdded(added);
	composer.layoutAreaScrollPanel.validateScrollbars();
	}

/**
 * Wraps the part in a new edit part at point in the position-laid-out container, with its own
 * extended properties and a name no other part of the open app has.
 */
static IBMEditPart addPart(Container container, Object part, String beansInstantiateName, Point point, Dimension size) {
	IBMExtendedProperties ep = new IBMExtendedProperties(part, beansInstantiateName);
	IBMGlobals.extendedProperties.put(part, ep);
	IBMUtil.setUniquePartNameForPart(part, IBMGlobals.composer.currentlyOpenAppPanel());
	IBMEditPart editPart = new IBMEditPart();
	editPart.setTarget(part);
	IBMPositionConstraints cons = new IBMPositionConstraints();
	cons.x = point.x;
	cons.y = point.y;
	cons.width = size.width;
	cons.height = size.height;
	ep.setIBM_sizePosition(cons);
	((IBMLayoutManager)container.getLayout()).setConstraints(editPart, cons);
	emptyContainerOfDropGuides(container);
	container.add(editPart);
	fillContainerWithDropGuides(container);
	if (!editPart.targetVisual()) IBMGlobals.composer.storeNonvisualPartInAppPanel(editPart);
	container.validate();
	return editPart;
	}

static void emptyContainerOfDropGuides(Container container) {
	Component[] components = container.getComponents();
	for (int i = 0; i < components.length; i++)
		if (components[i] instanceof DropGuide) container.remove(components[i]);
	}

static void fillContainerWithDropGuides(Container container) {
	if (container.getLayout() instanceof IBMPositionLayout) return;
	container.add(new DropGuide());
	container.validate();
	}

/**
 * Marks where a part dropped into a container that is not laid out by position would go.
 */
static class DropGuide extends Canvas {
	public Dimension getPreferredSize() {
		return new Dimension(IBMPreferences.dropGuideSize, IBMPreferences.dropGuideSize);
		}
	}
}
