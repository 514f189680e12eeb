package ibm.appauthor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.util.Arrays;
import java.util.Vector;

/**
 * The details window page that lists the connections of the one selected part, one line each,
 * and deletes the chosen ones through the composer's undo manager.
 */
class IBMConnectionsPage extends IBMPage implements ActionListener, ItemListener {
	/**
	 * The part whose connections are listed, or null.
	 */
	private Object shownPart;
	/**
	 * The listed part's connection list itself (not a copy), or null when it has none.
	 */
	private Vector connections;
	Label ownerLabel = new Label();
	List connectionList = new List(8, true);
	IBMButton deleteButton = new IBMButton(IBMBeanSupport.getString(IBMStrings.DeleteConnections));

IBMConnectionsPage() {
	setLayout(new BorderLayout());
	add("North", ownerLabel);
	add("Center", connectionList);
	Panel buttonPanel = new Panel();
	buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
	buttonPanel.add(deleteButton);
	add("South", buttonPanel);
	connectionList.addItemListener(this);
	deleteButton.addActionListener(this);
	deleteButton.setEnabled(false);
	}

static boolean connectionReferencesNames(IBMConnection conn, Vector names) {
	return names.contains(conn.sourceName) || names.contains(conn.targetName);
	}

void selectionChanged(IBMVector editParts) {
	if (editParts != null && editParts.size() == 1)
		shownPart = ((IBMEditPart)editParts.uelementAt(0)).target;
	else
		shownPart = null;
	refreshConnections();
	}

/**
 * Undoing a part delete puts connections back into the lists of other parts too.
 */
void partsAdded(IBMVector editParts) {
	refreshConnections();
	}

void partsDeleted(IBMVector editParts) {
	for (int i = 0; editParts != null && i < editParts.size(); i++) {
		if (((IBMEditPart)editParts.uelementAt(i)).target == shownPart) {
			shownPart = null;
			detailsWindowTitleBarChanged(null);
			}
		}
	refreshConnections();
	}

/**
 * name is the single selected part's name, or null when no single named part is selected.
 */
void detailsWindowTitleBarChanged(String name) {
	if (name != null)
		ownerLabel.setText(IBMBeanSupport.getString(IBMStrings.ConnectionsTitle) + " - " + name);
	else
		ownerLabel.setText("");
	}

/**
 * Connects the source's default event to the target's default action and shows the new
 * connection among the source's.
 */
void quickConnect(IBMEditPart sourceEditPart, IBMEditPart targetEditPart) {
	IBMExtendedProperties ep = (IBMExtendedProperties)IBMGlobals.extendedProperties.get(sourceEditPart.target);
	String eventName = defaultEventName(sourceEditPart.target);
	String actionName = defaultActionName(targetEditPart.target);
	if (ep == null || eventName == null || actionName == null) return;
	Vector conns = ep.getIBM_connections();
	if (conns == null) {
		conns = new Vector();
		ep.setIBM_connections(conns);
		}
	String targetName = (String)IBMUtil.getPartProperty(targetEditPart.target, IBMGlobals.NamePropertyName);
	conns.addElement(new IBMConnection(ep.getIBM_name(), eventName, targetName, actionName));
	IBMGlobals.composer.setChanged(true);

	shownPart = sourceEditPart.target;
	detailsWindowTitleBarChanged(ep.getIBM_name());
	refreshConnections();
	connectionList.select(conns.size() - 1);
	connectionList.makeVisible(conns.size() - 1);
	deleteButton.setEnabled(true);
	moveToPage(IBMBeanSupport.getString(IBMStrings.ConnectionsTitle));
	IBMComposer.detailsWindow.setVisible(true);
	IBMComposer.detailsWindow.toFront();
	}

/**
 * Reads the shown part's connections again; no line stays chosen.
 */
void refreshConnections() {
	connections = null;
	if (shownPart != null)
		connections = (Vector)IBMUtil.getPartProperty(shownPart, IBMGlobals.ConnectionsPropertyName);
	connectionList.removeAll();
	for (int i = 0; connections != null && i < connections.size(); i++)
		connectionList.add(connections.elementAt(i).toString());
	deleteButton.setEnabled(false);
	}

void updateAfterDelete() {
	refreshConnections();
	}

/**
 * Selects the rows that the undo put back.
 */
void updateAfterUndoDelete(IBMVector indices) {
	refreshConnections();
	for (int i = 0; i < indices.size(); i++)
		connectionList.select(((Integer)indices.uelementAt(i)).intValue());
	deleteButton.setEnabled(connectionList.getSelectedIndexes().length > 0);
	}

/**
 * Submits the deletion of the chosen connections, their indices ascending as
 * IBMDeleteConnTask needs them.
 */
void deleteSelectedConnections() {
	int[] rows = connectionList.getSelectedIndexes();
	if (connections == null || rows.length == 0) return;
	Arrays.sort(rows);
	IBMVector indices = new IBMVector(rows.length);
	for (int i = 0; i < rows.length; i++)
		indices.addElement(Integer.valueOf(rows[i]));
	IBMGlobals.composer.undoManager.submit(new IBMDeleteConnTask(connections, indices));
	IBMGlobals.composer.menuBar.updateEditMenu();
	}

public void actionPerformed(ActionEvent e) {
	deleteSelectedConnections();
	}

public void itemStateChanged(ItemEvent e) {
	deleteButton.setEnabled(connectionList.getSelectedIndexes().length > 0);
	}

/**
 * The first listener method of the first event set, looking at the events a class adds itself
 * before those it inherits, so that a Button gives actionPerformed rather than an event that
 * every Component has.
 */
static String defaultEventName(Object part) {
	for (Class c = part.getClass(); c != null; c = c.getSuperclass()) {
		BeanInfo info = ownBeanInfo(c);
		if (info == null) continue;
		EventSetDescriptor[] events = info.getEventSetDescriptors();
		if (events.length > 0 && events[0].getListenerMethods().length > 0)
			return events[0].getListenerMethods()[0].getName();
		}
	return null;
	}

/**
 * The first method of the BeanInfo, looking first at the methods a class adds itself.
 */
static String defaultActionName(Object part) {
	for (Class c = part.getClass(); c != null; c = c.getSuperclass()) {
		BeanInfo info = ownBeanInfo(c);
		if (info == null) continue;
		MethodDescriptor[] methods = info.getMethodDescriptors();
		if (methods.length > 0)
			return methods[0].getName();
		}
	return null;
	}

private static BeanInfo ownBeanInfo(Class c) {
	try {
		return Introspector.getBeanInfo(c, c.getSuperclass());
		}
	catch (IntrospectionException e) {
		return null;
		}
	}
}
