package ibm.appauthor;

import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * The text field a grid lays over the cell being edited: Enter hands the text to the cell,
 * Escape cancels the edit. Either way the field hides and the cell shows again.
 */
public class IBMGridTextField extends TextField implements ActionListener, KeyListener {
	/**
	 * The cell being edited, null while the field is put away.
	 */
	IBMFixedCell cell;

public IBMGridTextField() {
	setVisible(false);
	addActionListener(this);
	addKeyListener(this);
	}

public void show(IBMFixedCell cell, boolean selectText) {
	this.cell = cell;
	setVisible(true);
	if (selectText) selectAll();
	requestFocus();
	}

public void actionPerformed(ActionEvent e) {
	if (cell == null) return;
	IBMFixedCell edited = cell;
	cell = null;
	setVisible(false);
	edited.updateAndShow(getText());
	}

/**
 * selectCell gives the cell the focus again, as after Escape.
 */
void cancel(boolean selectCell) {
	if (cell == null) return;
	IBMFixedCell edited = cell;
	cell = null;
	setVisible(false);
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
