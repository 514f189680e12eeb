package ibm.appauthor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyEditorSupport;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The editor of an IBMDatabase's form: a rollover for each presentation style, instructions, and
 * below them the area (formSelections) where the chosen style is set up. The value is an IBMDbForm
 * linked to its database.
 */
abstract class IBMDbFormBaseEditor extends PropertyEditorSupport implements ActionListener, IBMDialogPropertyEditor {
	static final int FREEFORM = 0;
	static final int LIST = 1;
	static final int CUSTOM = 4;

	IBMRollover freeform;
	IBMRollover list;
	IBMRollover custom;
	Label instructions;
	Panel formSelections;
	IBMVector columnNames = new IBMVector();

/**
 * Builds a new form from the editor's choices and makes it the value.
 */
public abstract void saveData();

public boolean supportsCustomEditor() {
	return true;
	}

public Component getCustomEditor() {
	return createCustomEditor();
	}

public String getDialogTitle() {
	return IBMBeanSupport.getString(IBMStrings.DatabaseFormTitle);
	}

public boolean isPaintable() {
	return true;
	}

public void paintValue(Graphics g, Rectangle box) {
	FontMetrics fm = g.getFontMetrics();
	g.drawString(getAsText(), box.x, box.y + (box.height + fm.getAscent() - fm.getDescent()) / 2);
	}

public String getAsText() {
	switch (style()) {
		case LIST: return IBMBeanSupport.getString(IBMStrings.FormList);
		case CUSTOM: return IBMBeanSupport.getString(IBMStrings.FormCustom);
		default: return IBMBeanSupport.getString(IBMStrings.FormFreeForm);
		}
	}

private int style() {
	IBMDbForm form = (IBMDbForm)getValue();
	return form == null ? FREEFORM : form.getPresentationStyle();
	}

/**
 * The subclass has made the custom rollover before it calls this. The rollover of the value's
 * style starts chosen, as if the user had pressed it.
 */
protected Panel createCustomEditor() {
	freeform = new IBMRollover(null, null, null, IBMBeanSupport.getString(IBMStrings.FormFreeForm), true, 1, FREEFORM);
	freeform.addActionListener(this);
	list = new IBMRollover(null, null, null, IBMBeanSupport.getString(IBMStrings.FormList), true, 1, LIST);
	list.addActionListener(this);
	Panel rollovers = new Panel(new FlowLayout(FlowLayout.LEFT));
	rollovers.add(freeform);
	rollovers.add(list);
	rollovers.add(custom);
	instructions = new Label();
	formSelections = new Panel(new BorderLayout());
	formSelections.setMinimumSize(new Dimension(400, 160));
	formSelections.setPreferredSize(new Dimension(400, 160));
	Panel top = new Panel(new BorderLayout());
	top.add("North", rollovers);
	top.add("Center", instructions);
	Panel panel = new Panel(new BorderLayout());
	panel.add("North", top);
	panel.add("Center", formSelections);
	IBMRollover chosen = style() == LIST ? list : style() == CUSTOM ? custom : freeform;
	actionPerformed(new ActionEvent(chosen, ActionEvent.ACTION_PERFORMED, ""));
	return panel;
	}

/**
 * The pressed rollover becomes the chosen one and the form is saved in its style.
 */
public void actionPerformed(ActionEvent ae) {
	Object source = ae.getSource();
	freeform.setState(source == freeform ? 3 : 1);
	list.setState(source == list ? 3 : 1);
	custom.setState(source == custom ? 3 : 1);
	if (source == freeform) instructions.setText(IBMBeanSupport.getString(IBMStrings.FormFreeFormInstructions));
	else if (source == list) instructions.setText(IBMBeanSupport.getString(IBMStrings.FormListInstructions));
	saveData();
	formSelections.getParent().validate();
	}

/**
 * Runs the database's query and keeps the names of its result's columns. Without a database or
 * a query that answers, none are kept and the instructions say why.
 */
IBMVector getColumnNames() {
	columnNames = new IBMVector();
	IBMDbForm form = (IBMDbForm)getValue();
	IBMDatabase db = form == null ? null : form.database;
	if (db == null || empty(db.getUrl()) || empty(db.getQuery())) {
		instructions.setText(IBMBeanSupport.getString(IBMStrings.FormNoDatabase));
		return columnNames;
		}
	try (Connection connection = DriverManager.getConnection(db.getUrl(), db.getUser(), db.getPassword());
			Statement statement = connection.createStatement()) {
		statement.setMaxRows(1);
		ResultSetMetaData md = statement.executeQuery(db.getQuery()).getMetaData();
		for (int i = 1; i <= md.getColumnCount(); i++) columnNames.addElement(md.getColumnLabel(i));
		}
	catch (SQLException e) {
		instructions.setText(IBMBeanSupport.getString(IBMStrings.FormNoColumns) + " " + e.getMessage().split("\n")[0]);
		}
	return columnNames;
	}

private static boolean empty(String s) {
	return s == null || s.trim().length() == 0;
	}

/**
 * The new form keeps the link to the edited form's database.
 */
void saveListData(IBMDbForm form) {
	IBMDbForm old = (IBMDbForm)getValue();
	if (old != null) form.database = old.database;
	}

void setCursor(int cursorType) {
	IBMUtil.setCursor(cursorType);
	}
}
