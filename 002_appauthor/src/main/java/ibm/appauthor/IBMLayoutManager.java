/*
 * A LayoutManager2 that also keeps IBMLayoutConstraints for each component and a settable
 * transform layer component.
 */
package ibm.appauthor;

import java.awt.Component;
import java.awt.LayoutManager2;

interface IBMLayoutManager extends LayoutManager2 {
	Component getTransformLayer();
	void setTransformLayer(Component layer);
	void setConstraints(Component component, IBMLayoutConstraints constraints);
	IBMLayoutConstraints getConstraints(Component component);
}
