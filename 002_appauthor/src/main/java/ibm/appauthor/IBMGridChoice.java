package ibm.appauthor;

import java.awt.Choice;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * The choice a grid lays over the cell being edited, filled by the cell: picking an item hands it
 * to the cell, Escape cancels the edit. Either way the choice hides, empties, and the cell shows
 * again.
 */
public class IBMGridChoice extends Choice implements ItemListener, KeyListener {
	/**
	 * The cell being edited, null while the choice is put away.
	 */
	IBMFixedCell cell;

public IBMGridChoice() {
	setVisible(false);
	addItemListener(this);
	addKeyListener(this);
	}

public void show(IBMFixedCell cell) {
	this.cell = cell;
	setVisible(true);
	requestFocus();
	}

/**
 * Text that is none of the items is put first and shown, so that picking any item is a change.
 */
public void select(String text) {
	super.select(text);
	if (text != null && !text.equals(getSelectedItem())) {
		insert(text, 0);
		select(0);
		}
	}

public void itemStateChanged(ItemEvent e) {
	if (cell == null || e.getStateChange() != ItemEvent.SELECTED) return;
	IBMFixedCell edited = cell;
	String item = getSelectedItem();
	cell = null;
	setVisible(false);
	removeAll();
	edited.updateAndShow(item);
	}

/**
 * selectCell gives the cell the focus again, as after Escape.
 */
void cancel(boolean selectCell) {
	if (cell == null) return;
	IBMFixedCell edited = cell;
	cell = null;
	setVisible(false);
	removeAll();
	edited.setVisible(true);
	edited.cellEditCancelled();
	if (selectCell) edited.selectMe();
	}

public void keyPressed(KeyEvent e) {
	if (e.getKeyCode() == KeyEvent.VK_ESCAPE) cancel(true);
	}

public void keyReleased(KeyEvent e) {
	}

public void keyTyped(KeyEvent e) {
	}
}
