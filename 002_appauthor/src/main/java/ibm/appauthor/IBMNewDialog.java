/*
 * Asks which kind of app to create. Four grouped checkboxes (applet, window, dialog, panel) sit
 * beside a splash image, above OK, Cancel and Wizard buttons. Checkbox item events are rewrapped
 * as action events, so one handler serves both buttons and boxes, and Wizard is enabled only while
 * the applet box is selected. OK hides the dialog and then asks the global composer for a new app
 * of the chosen kind. Wizard hides it, creates an app, and for the applet choice shows a shared
 * wizard. destroy clears the composer's reference to this dialog.
 */
package ibm.appauthor;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public
class IBMNewDialog extends IBMDialog
implements ActionListener, ItemListener
{
	private Button cancelButton;
	private Button okButton;
	private Panel panel;
	private Panel prompts;
	private Button wizardButton;
	private Checkbox appletBox, windowBox, dialogBox, panelBox;
	private IBMImage splash;

public
static String copyright() {return "Copyright 1996,1997 Example Corp.";}

	public IBMNewDialog() {
		super(IBMBeanSupport.getString(IBMStrings.NewTitle), true);

		setLayout(new BorderLayout());
		// Create panels

		panel = new Panel(); // NB: default layout is FlowLayout
		// A 10-pixel gap separates the splash, the prompts and the two empty labels, which act as
		// top and bottom spacers.
		panel.setLayout(new BorderLayout(10, 10));

		Panel splashPanel;
		splashPanel = new Panel(); // NB: default layout is FlowLayout
		splashPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		splash = new IBMImage();
		splash.setPressedLook(true);
		splashPanel.add(splash);

		//prompts
        IBMMultiLineLabel label1 = new IBMMultiLineLabel(IBMBeanSupport.getString(IBMStrings.NewWelcome1), Label.LEFT);
        IBMMultiLineLabel label2 = new IBMMultiLineLabel(IBMBeanSupport.getString(IBMStrings.NewWelcome2), Label.LEFT);
		Label topLabel = new Label();
		Label bottomLabel = new Label();
		prompts = new Panel();
		GridBagLayout    gbl  = new GridBagLayout();
		GridBagConstraints gbc  = new GridBagConstraints();
		// A single constraints object is reused for every addition. Only anchor and insets change
		// between calls, so later additions inherit the earlier settings.
		gbc.fill = GridBagConstraints.HORIZONTAL; 
		gbc.insets = new Insets(5,5,5,5);
		gbc.gridx = 1;
		gbc.gridwidth = 1;
		prompts.setLayout(gbl);
		gbc.anchor = GridBagConstraints.CENTER;
		IBMBeanSupport.addToGridBagLayout(prompts, gbl, gbc, label1, 1, 1, 1, 2);
		// Sharing one CheckboxGroup makes the four boxes mutually exclusive, with the applet box
		// selected at the start.
		CheckboxGroup group = new CheckboxGroup();
		appletBox = new Checkbox(IBMBeanSupport.getString(IBMStrings.AppApplet), group, true);
		gbc.anchor = GridBagConstraints.WEST;
		IBMBeanSupport.addToGridBagLayout(prompts,gbl,gbc,appletBox, 1, 3, 1, 1);
		windowBox = new Checkbox(IBMBeanSupport.getString(IBMStrings.AppWindow), group, false);
		IBMBeanSupport.addToGridBagLayout(prompts,gbl,gbc,windowBox, 1, 4, 1, 1);
		dialogBox = new Checkbox(IBMBeanSupport.getString(IBMStrings.AppDialog), group, false);
		IBMBeanSupport.addToGridBagLayout(prompts,gbl,gbc,dialogBox, 1, 5, 1, 1);
		panelBox = new Checkbox(IBMBeanSupport.getString(IBMStrings.AppPanel), group, false);
		IBMBeanSupport.addToGridBagLayout(prompts,gbl,gbc,panelBox, 1, 6, 1, 1);
		// The larger bottom inset leaves 17 pixels below the closing welcome text.
		gbc.insets = new Insets(5,5,17,5);
		gbc.anchor = GridBagConstraints.CENTER;
		IBMBeanSupport.addToGridBagLayout(prompts, gbl, gbc, label2, 1, 7, 1, 2);

		panel.add("West", splashPanel);
		panel.add("Center", prompts);
		panel.add("North", topLabel);
		panel.add("South", bottomLabel);

		Panel buttonPanel;
		buttonPanel = new Panel(); // NB: default layout is FlowLayout
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(okButton = new IBMButton(IBMBeanSupport.getString(IBMStrings.OK), true));
		buttonPanel.add(cancelButton = new IBMButton(IBMBeanSupport.getString(IBMStrings.Cancel)));
		buttonPanel.add(wizardButton = new IBMButton(IBMBeanSupport.getString(IBMStrings.Wizard)));
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		wizardButton.addActionListener(this);
		// Checkboxes report through itemStateChanged, which forwards to actionPerformed.
		appletBox.addItemListener(this);
		windowBox.addItemListener(this);
		dialogBox.addItemListener(this);
		panelBox.addItemListener(this);

		add("Center", panel);
		add("South", buttonPanel);

		initialize();
	}

	public void actionPerformed(ActionEvent ae) {
		Object target = ae.getSource();

		// Dispatch compares the event source by identity. The checkbox branches are reached only
		// through itemStateChanged.
		if (target == okButton) {
			ok();
		} else if (target == cancelButton) {
			cancel();
		} else if (target == wizardButton) {
			// The applet state is read before cancel() hides the dialog.
			boolean appletChosen = appletBox.getState();
			//hide this dialog
			cancel();
			// newApp is called with the applet kind on this path. The wizard lives in a static
			// field, is built on first use, and is shown when the applet box was selected.
			IBMGlobals.composer.newApp(IBMBeanSupport.getString(IBMStrings.AppApplet));
			if (appletChosen) {
				if (IBMComposer.wizard == null) {
					IBMComposer.wizard = new IBMNewAppletWizard(IBMGlobals.composer);
				}
				IBMComposer.wizard.show();
				IBMComposer.wizard.requestFocus();
			}
		} else if (target == appletBox) {
			// Wizard stays enabled only while the applet box is on. OK is enabled for every
			// choice, and validate refreshes the layout.
			wizardButton.setEnabled(appletBox.getState());
			okButton.setEnabled(true);
			validate();
		} else if (target == windowBox) {
			wizardButton.setEnabled(false);
			okButton.setEnabled(true);
			validate();
		} else if (target == dialogBox) {
			wizardButton.setEnabled(false);
			okButton.setEnabled(true);
			validate();
		} else if (target == panelBox) {
			wizardButton.setEnabled(false);
			okButton.setEnabled(true);
			validate();
		}
	}

	public void itemStateChanged(ItemEvent ie) {
		// The checkbox stays the source, so the identity checks in actionPerformed match it. The
		// command string is null.
		actionPerformed(new ActionEvent(ie.getSource(), ActionEvent.ACTION_PERFORMED, null));
	}

	protected void ok() {
		// All four states are captured before super.ok() hides the dialog. The else-if chain runs
		// at most one newApp call.
		boolean appletChosen = appletBox.getState();
		boolean windowChosen = windowBox.getState();
		boolean panelChosen = panelBox.getState();
		boolean dialogChosen = dialogBox.getState();
		//hide this dialog
		super.ok();
		if (appletChosen) {
			//get composer to make a new applet
			IBMGlobals.composer.newApp(IBMBeanSupport.getString(IBMStrings.AppApplet));
		} else if (windowChosen) {
			IBMGlobals.composer.newApp(IBMBeanSupport.getString(IBMStrings.AppWindow));
		} else if (panelChosen) {
			IBMGlobals.composer.newApp(IBMBeanSupport.getString(IBMStrings.AppPanel));
		} else if (dialogChosen) {
			IBMGlobals.composer.newApp(IBMBeanSupport.getString(IBMStrings.AppDialog));
		}	
	}
	
   /** Reset the splash icon to the specified image
     */
	void resetSplash(Image image) {
		splash.setBitmap(image);
		Dimension prefSize = splash.getMinimumSize();
		// The in-between size is 2 pixels taller than prefSize, so the second setSize is always a
		// real change.
		splash.setSize(new Dimension(0,prefSize.height + 2));
		splash.setSize(prefSize);
	}

	void destroy() {
		// The composer's newDialog reference is dropped before the base class destroys the dialog.
		IBMGlobals.composer.newDialog = null;
		super.destroy();
	}
}
