/*
 * Holds design-time extras for one target bean: a name, size and position constraints, a layout
 * manager, applet parameters and a connections list. Most setters only store their value. The name
 * and layout setters also push the value onto the bean when Beans.isInstanceOf reports that it is
 * a Component or a Container, reaching that view through Beans.getInstanceOf.
 */
package ibm.appauthor;

import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;
import java.beans.Beans;
import java.util.Vector;

class IBMExtendedProperties implements Cloneable {
	Object targetBean;

	protected String name;
	protected IBMLayoutConstraints sizePosition;
	protected IBMLayoutManager layout;
	protected IBMAppletParameters appletParameters;
	protected Vector connections;
	/**
	 * Kept from the constructor alongside the bean; no method shown here reads it.
	 */
	String beansInstantiateName;

public IBMExtendedProperties (Object targetBean, String beansInstantiateName) {
	this.beansInstantiateName = beansInstantiateName;
	this.targetBean = targetBean;
	}

/**
 * Leaves every field unset; clone builds its result through this constructor.
 */
protected IBMExtendedProperties() {
	}

public Object clone() {
    return new IBMExtendedProperties();
	}

public String getIBM_name() {
	return this.name;
    }
public void setIBM_name (String name)  {
	this.name = name;
	//set the component's name as well
	if (Beans.isInstanceOf(targetBean,Component.class)) {
		Component w = (Component) Beans.getInstanceOf(targetBean,Component.class);
		w.setName(name); 
		}
    }
public IBMLayoutConstraints getIBM_sizePosition()  {
	return sizePosition;
   }
public void setIBM_sizePosition(IBMLayoutConstraints constraints)  {
	sizePosition = constraints;
   }
public IBMLayoutManager getIBM_layout()  {
	return layout; }
/**
 * The connection manager hears of the new layout before it is installed on the container. A bean
 * that is not a Container only has the value stored.
 */
public void setIBM_layout (IBMLayoutManager layout) {
	this.layout = layout;
	if (Beans.isInstanceOf(targetBean,Container.class)) {
		IBMConnectionManager.getConnectionManager().beanLayoutChanged(targetBean, layout);
		Container cont = (Container) Beans.getInstanceOf(targetBean,Container.class);
		cont.setLayout((LayoutManager) this.layout);
		}
	}
public IBMAppletParameters getIBM_appletParameters() {
	return this.appletParameters; }
public void setIBM_appletParameters (IBMAppletParameters appletParameters) {
	this.appletParameters = appletParameters;
	}
public java.util.Vector getIBM_connections() {
	return this.connections; }
public void setIBM_connections (java.util.Vector connections) {
	this.connections = connections;
	}
}
