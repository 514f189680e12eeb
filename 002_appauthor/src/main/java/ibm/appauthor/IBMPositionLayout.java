/*
 * Places components at absolute positions. Each component's constraints are kept in a Hashtable
 * keyed by the component and created with defaults on first lookup; they give an offset from the
 * container's insets and a size. preferredLayoutSize takes the farthest right and bottom edges of
 * the visible components, and layoutContainer sets every component's bounds. The transform layer
 * is left out of sizing and stretched over the whole container, insets included.
 */
package ibm.appauthor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.Hashtable;

/**
 * Places each component at its IBMPositionConstraints; the transform layer covers the whole
 * container.
 */
class IBMPositionLayout implements IBMLayoutManager {
	private Hashtable constraints = new Hashtable();
	private Component transformLayer;

public Component getTransformLayer() {
	return transformLayer;
	}

public void setTransformLayer(Component layer) {
	transformLayer = layer;
	}

public void setConstraints(Component component, IBMLayoutConstraints cons) {
	constraints.put(component, cons);
	}

/**
 * A component without constraints of its own gets new default ones.
 */
public IBMLayoutConstraints getConstraints(Component component) {
	IBMLayoutConstraints cons = (IBMLayoutConstraints)constraints.get(component);
	if (cons == null) {
		cons = new IBMPositionConstraints();
		constraints.put(component, cons);
		}
	return cons;
	}

public void addLayoutComponent(Component component, Object cons) {
	if (cons instanceof IBMLayoutConstraints) setConstraints(component, (IBMLayoutConstraints)cons);
	}

public void addLayoutComponent(String name, Component component) {
	}

/**
 * Constraints of a removed component stay in the table, so adding the same component again keeps
 * its old position.
 */
public void removeLayoutComponent(Component component) {
	}

private Dimension sizeOf(Component component, IBMPositionConstraints cons) {
	Dimension pref = component.getPreferredSize();
	// A width or height of -1 takes the preferred size, and a preferred size of 0 or less falls
	// back to IBMDetailsHelper.positionLayoutMinimum; for example, width -1 with a preferred width
	// of 80 gives 80.
	int w = cons.width != -1 ? cons.width : (pref.width > 0 ? pref.width : IBMDetailsHelper.positionLayoutMinimum);
	int h = cons.height != -1 ? cons.height : (pref.height > 0 ? pref.height : IBMDetailsHelper.positionLayoutMinimum);
	return new Dimension(w, h);
	}

public Dimension preferredLayoutSize(Container parent) {
	Insets insets = parent.getInsets();
	int w = 0, h = 0;
	Component[] components = parent.getComponents();
	for (int i = 0; i < components.length; i++) {
		if (components[i] == transformLayer || !components[i].isVisible()) continue;
		// Constraints stored for a component must be IBMPositionConstraints, or this cast throws
		// ClassCastException.
		IBMPositionConstraints cons = (IBMPositionConstraints)getConstraints(components[i]);
		Dimension size = sizeOf(components[i], cons);
		// A filling component is counted from the origin, so only its own size adds to the extent:
		// fill 1 at x 40 with width 100 makes w at least 100, not 140.
		int x = cons.fill == 1 ? 0 : cons.x;
		int y = cons.fill == 1 ? 0 : cons.y;
		w = Math.max(w, x + size.width);
		h = Math.max(h, y + size.height);
		}
	return new Dimension(w + insets.left + insets.right, h + insets.top + insets.bottom);
	}

public Dimension minimumLayoutSize(Container parent) {
	return preferredLayoutSize(parent);
	}

public Dimension maximumLayoutSize(Container parent) {
	return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

public void layoutContainer(Container parent) {
	Insets insets = parent.getInsets();
	Dimension size = parent.getSize();
	Component[] components = parent.getComponents();
	for (int i = 0; i < components.length; i++) {
		// Unlike preferredLayoutSize, this loop also sets bounds for invisible components, and the
		// transform layer takes the full size without subtracting the insets.
		if (components[i] == transformLayer) {
			components[i].setBounds(0, 0, size.width, size.height);
			continue;
			}
		IBMPositionConstraints cons = (IBMPositionConstraints)getConstraints(components[i]);
		if (cons.fill == 1)
			components[i].setBounds(insets.left, insets.top, size.width - insets.left - insets.right, size.height - insets.top - insets.bottom);
		else {
			Dimension d = sizeOf(components[i], cons);
			components[i].setBounds(insets.left + cons.x, insets.top + cons.y, d.width, d.height);
			}
		}
	}

public float getLayoutAlignmentX(Container target) {
	return 0.5f;
	}

public float getLayoutAlignmentY(Container target) {
	return 0.5f;
	}

public void invalidateLayout(Container target) {
	}
}
