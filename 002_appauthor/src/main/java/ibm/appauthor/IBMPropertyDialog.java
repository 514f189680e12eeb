package ibm.appauthor;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * IBMPropertyDialog
 * <p>
 * A dialog that holds the custom editor Component of a property editor.
 * A status line and an OK and a Cancel button are added below the
 * supplied component.
 * @see IBMPropertyEditor
 * @see IBMPropertyEditorCell
 */

public class IBMPropertyDialog extends IBMDialog implements ActionListener {
	protected IBMButton okButton;
	protected IBMButton cancelButton;

	Label statusLine;

	public static String copyright() {
		return "Copyright 1996,1997 Example Corp.";
	}

	/**
	 * IBMPropertyDialog constructor.
	 *
	 * @param name the dialog title
	 * @param customEditor the component to show in the dialog
	 * @param modal whether the dialog is modal
	 */

	public IBMPropertyDialog(String name, Component customEditor, boolean modal) {
		super(name, modal);

		// The grid has two rows. The editor spans all three columns of row 0, and row 1 holds the
		// status line, OK and Cancel from left to right.
		GridBagLayout gridbag = new GridBagLayout();
		setLayout(gridbag);
		// One constraints object is reused for every component, so each block resets every field
		// it relies on. setConstraints stores a copy, so later changes do not affect earlier
		// components.
		GridBagConstraints c = new GridBagConstraints();

		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 3;
		c.gridheight = 1;
		c.weightx = 100.0;
		// Only the editor has vertical weight, so it takes all extra height and row 1 stays at its
		// preferred height.
		c.weighty = 100.0;
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(10, 10, 5, 10);
		gridbag.setConstraints(customEditor, c);
		add(customEditor);

		statusLine = new Label();
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 1;
		c.gridheight = 1;
		// The status line takes all extra width, which keeps both buttons pinned to the right
		// edge.
		c.weightx = 100.0;
		c.weighty = 0.0;
		c.anchor = GridBagConstraints.EAST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0, 10, 10, 5);
		gridbag.setConstraints(statusLine, c);
		add(statusLine);

		okButton = new IBMButton(IBMBeanSupport.getString(IBMStrings.OK), true);
		okButton.addActionListener(this);
		c.gridx = 1;
		c.gridy = 1;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.anchor = GridBagConstraints.EAST;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(0, 5, 10, 5);
		gridbag.setConstraints(okButton, c);
		add(okButton);

		cancelButton = new IBMButton(IBMBeanSupport.getString(IBMStrings.Cancel));
		cancelButton.addActionListener(this);
		c.gridx = 2;
		c.gridy = 1;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.anchor = GridBagConstraints.EAST;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(0, 5, 10, 10);
		gridbag.setConstraints(cancelButton, c);
		add(cancelButton);
	}

	public static void centerDialogAndShow(IBMDialog dialog) {

		// A null dialog is ignored. The dialog is initialized before it is centered and shown.
		if (dialog != null) {
			dialog.initialize();
			//Center the window before showing it
			IBMBeanSupport.centerWindow(dialog);
			dialog.show();
		}
	}

	/**
	 * Sort out which button was pressed and continue
	 * processing the event
	 *
	 * @param event java.awt.event.ActionEvent
	 */

	public void actionPerformed(ActionEvent event) {
		// Action events from any other source are ignored.
		if (event.getSource() == okButton) {
			ok();
		} else if (event.getSource() == cancelButton) {
			cancel();
		}
	}
}
