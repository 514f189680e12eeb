/*
 * Builds and runs a modal preferences dialog with three notebook pages: tool paths for a browser
 * viewer and compiler, composer settings (drop guide size and automatic URL loading), and a help
 * browser path. The constructor lays out each page, then copies the current global preferences
 * into the fields. Showing the dialog moves to the chosen starting page and focuses that page's
 * first field. Browse buttons fill a field from a file chooser. OK parses the drop guide size,
 * writes every field back to the globals, refills drop guides if the size changed, and marks the
 * composer as changed.
 */
package ibm.appauthor;

import java.awt.Checkbox;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowEvent;

/**
 * Modal dialog for preferences settings

 */
public class IBMPreferencesDialog extends IBMDialog implements ActionListener, ItemListener, TextListener {	
	
	public static String copyright() {
		return "Copyright 1996,1997 Example Corp.";
	}
	/**
	 * Array position is the page index used by pages and requestFocusFields; the constructor
	 * matches the requested start page against these localized strings.
	 */
	private static final String[] pageNames = {
		IBMBeanSupport.getString(IBMStrings.Applets),
		IBMBeanSupport.getString(IBMStrings.ComposerTitle),
		IBMBeanSupport.getString(IBMStrings.HelpMenu)
	};
	/**
	 * The notebook spans grid rows 0 to 7 and the button panel is placed at row 8, so the buttons
	 * always sit below it.
	 */
	private static final int GRIDHEIGHT = 8;
	private IBMNotebook notebook;
	private IBMPage[] pages;
	/**
	 * Parallel to pages: entry i is the field focused when page i is shown first.
	 */
	private TextField[] requestFocusFields; // to move focus when notebook page switched to

	private int initialPageIndex;
	
	/**
	 * oldDropGuideSize is fixed at construction so ok() can tell whether drop guides need
	 * refilling; lastValidDropGuideSize follows each valid keystroke and is the fallback handed to
	 * the validator.
	 */
	private int oldDropGuideSize, lastValidDropGuideSize;

	// path fields and checkbox
	private TextField browserViewerField;

	private TextField compilerField;

	private TextField helpBrowserField;

	private TextField runnerField;

	private Checkbox loadURLCheck;

	// composer page
	private TextField dropGuideSizeField;
	
	// buttons
	private IBMButton findCompilerButton;
	private IBMButton findBrowserButton;
	private IBMButton findHelpBrowserButton;
	private IBMButton findRunnerButton;
	private IBMButton okButton, cancelButton;
/** constructor specifying the page to start on when dialog is first displayed*/
	public IBMPreferencesDialog(String initialPageName) {
		super(IBMBeanSupport.getString(IBMStrings.Preferences), true);
		GridBagLayout layout = new GridBagLayout();
		setLayout(layout);
		
		notebook = new IBMNotebook(IBMNotebook.Top);

		pages = new IBMPage[pageNames.length];
		for (int i=0; i<pages.length; i++) {
			pages[i] = new IBMPage();
		}
		requestFocusFields = new TextField[pageNames.length];

		// initial page
		initialPageIndex = 0;
		// The first name that matches wins; an unknown or null name leaves the dialog on page 0.
		for (int i=0; i<pageNames.length; i++) {
			if (pageNames[i].equals(initialPageName)) {
				initialPageIndex = i;
				break;
			}
		}
		

		// pre-size various textfields so that they are 20 chars long
		String filler = "                                          ";
		// Twenty spaces only set each path field's preferred width; synchToPreferences replaces
		// the text at the end of the constructor.
		filler = filler.substring(0, 20);
	
		oldDropGuideSize = IBMPreferences.dropGuideSize;
		lastValidDropGuideSize = IBMPreferences.dropGuideSize;
		dropGuideSizeField = new TextField(3);
		dropGuideSizeField.addTextListener(this);

		compilerField = new TextField(filler);
		findCompilerButton = new IBMButton(IBMBeanSupport.getString(IBMStrings.Browse));
		findCompilerButton.addActionListener(this);
		browserViewerField = new TextField(filler);
		findBrowserButton = new IBMButton(IBMBeanSupport.getString(IBMStrings.Browse));
		findBrowserButton.addActionListener(this);
		helpBrowserField = new TextField(filler);
		findHelpBrowserButton = new IBMButton(IBMBeanSupport.getString(IBMStrings.Browse));
		findHelpBrowserButton.addActionListener(this);
		runnerField = new TextField(filler);
		findRunnerButton = new IBMButton(IBMBeanSupport.getString(IBMStrings.Browse));
		findRunnerButton.addActionListener(this);
		
		loadURLCheck = new Checkbox(IBMBeanSupport.getString(IBMStrings.AutomaticallyLoadURL));
		loadURLCheck.addItemListener(this);
		// The checkbox starts from IBMRuntime.loadURLs here, because synchToPreferences does not
		// touch it.
		loadURLCheck.setState(IBMRuntime.loadURLs);
		
		int pageIndex=0;
		// Page 0 has two rows, browser viewer and compiler, each laid out as label, field and
		// Browse button in columns 0 to 2.
		requestFocusFields[pageIndex] = browserViewerField;
		GridBagLayout gbl = new GridBagLayout();
		pages[pageIndex].setLayout(gbl);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.weightx = 100;
		gbc.weighty = 100;
		// top row
		gbc.insets = (Insets) IBMBeanSupport.normalInsets.clone();
		// Insets are cloned before the top is changed, so the shared normalInsets object is never
		// altered.
		gbc.insets.top = 40;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		IBMBeanSupport.addToGridBagLayout(pages[pageIndex], gbl, gbc, new Label(IBMBeanSupport.getString(IBMStrings.BrowserViewer), Label.RIGHT), 0, 0, 1, 1);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		IBMBeanSupport.addToGridBagLayout(pages[pageIndex], gbl, gbc, browserViewerField, 1, 0, 1, 1);
		gbc.fill = GridBagConstraints.NONE;
		IBMBeanSupport.addToGridBagLayout(pages[pageIndex], gbl, gbc, findBrowserButton, 2, 0, 1, 1); 
		
		// bottom row
		gbc.insets = (Insets) IBMBeanSupport.normalInsets.clone();
		gbc.insets.bottom = 40;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		IBMBeanSupport.addToGridBagLayout(pages[pageIndex], gbl, gbc, new Label(IBMBeanSupport.getString(IBMStrings.Compiler), Label.RIGHT), 0, 1, 1, 1);

		gbc.fill = GridBagConstraints.HORIZONTAL;
		IBMBeanSupport.addToGridBagLayout(pages[pageIndex], gbl, gbc, compilerField, 1, 1, 1, 1);

		gbc.fill = GridBagConstraints.NONE;
		IBMBeanSupport.addToGridBagLayout(pages[pageIndex], gbl, gbc, findCompilerButton, 2, 1, 1, 1);
		
		//------------------
		pageIndex=1;
		// Page 1 reuses the same constraints object, so each property that matters is reset before
		// use.
		requestFocusFields[pageIndex] = dropGuideSizeField;
		gbl = new GridBagLayout();
		pages[pageIndex].setLayout(gbl);

		gbc.weightx = 100;
		gbc.weighty = 100;

		// top row
		gbc.insets = (Insets) IBMBeanSupport.normalInsets.clone();
		gbc.insets.top = 40;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		IBMBeanSupport.addToGridBagLayout(pages[pageIndex], gbl, gbc, new Label(IBMBeanSupport.getString(IBMStrings.DropGuideSize), Label.RIGHT), 0, 0, 1, 1);

		gbc.fill = GridBagConstraints.NONE;
		IBMBeanSupport.addToGridBagLayout(pages[pageIndex], gbl, gbc, dropGuideSizeField, 1, 0, 1, 1);

		gbc.fill = GridBagConstraints.NONE;
		// Empty labels fill column 2 of the top row and column 0 of the bottom row, so the
		// checkbox, which spans columns 1 and 2, lines up under the size field.
		IBMBeanSupport.addToGridBagLayout(pages[pageIndex], gbl, gbc, new Label(), 2, 0, 1, 1);

		// bottom row
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = (Insets) IBMBeanSupport.normalInsets.clone();
		gbc.insets.bottom = 40;
		IBMBeanSupport.addToGridBagLayout(pages[pageIndex], gbl, gbc, new Label(), 0, 1, 1, 1);
		// checkbox controlling automatic loading of URLs
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		IBMBeanSupport.addToGridBagLayout(pages[pageIndex], gbl, gbc, loadURLCheck, 1, 1, 2, 1);

		//------------------
		pageIndex=2;
		// Page 2 has a single row, so it receives both the top and the bottom padding of 40.
		requestFocusFields[pageIndex] = helpBrowserField;
		gbl = new GridBagLayout();
		pages[pageIndex].setLayout(gbl);
		gbc.weightx = 100;
		gbc.weighty = 100;
		gbc.insets = (Insets) IBMBeanSupport.normalInsets.clone();
		gbc.insets.top = 40;
		gbc.insets.bottom = 40;

		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		IBMBeanSupport.addToGridBagLayout(pages[pageIndex], gbl, gbc, new Label(IBMBeanSupport.getString(IBMStrings.HelpBrowser), Label.RIGHT), 0, 0, 1, 1);

		gbc.fill = GridBagConstraints.HORIZONTAL;
		IBMBeanSupport.addToGridBagLayout(pages[pageIndex], gbl, gbc, helpBrowserField, 1, 0, 1, 1);

		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 100;
		IBMBeanSupport.addToGridBagLayout(pages[pageIndex], gbl, gbc, findHelpBrowserButton, 2, 0, 1, 1);
	
		// Pages are added in pageNames order, so the name passed to moveToPage selects the
		// matching page.
		for (int i=0; i<pages.length; i++) { // add pages to notebook
			notebook.addPage(pageNames[i], pages[i]);
		}



		// buttons and flowlayout panel
		Panel buttonPanel = new Panel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

		buttonPanel.add(okButton = new IBMButton(IBMBeanSupport.getString(IBMStrings.OK), true));
		okButton.addActionListener(this);

		buttonPanel.add(cancelButton = new IBMButton(IBMBeanSupport.getString(IBMStrings.Cancel)));
		cancelButton.addActionListener(this);
		
		// add components
		GridBagConstraints gbcAll = new GridBagConstraints();

		gbcAll.fill = GridBagConstraints.BOTH;
		gbcAll.insets = (Insets) IBMBeanSupport.largeInsets.clone();
		gbcAll.gridx = 0;
		gbcAll.gridy = 0;
		gbcAll.gridheight = GRIDHEIGHT;
		gbcAll.weightx = 100;
		gbcAll.weighty = 100;
		layout.setConstraints(notebook, gbcAll);
		add(notebook);

		gbcAll = new GridBagConstraints();
		gbcAll.fill = GridBagConstraints.BOTH;
		gbcAll.insets = (Insets) IBMBeanSupport.largeInsets.clone();
		// A top inset of 0 keeps the OK and Cancel buttons right under the notebook.
		gbcAll.insets.top = 0; 
		gbcAll.insets.right = 5;
		gbcAll.gridx = 0;
		gbcAll.gridy = GRIDHEIGHT;
		gbcAll.weightx = 100;
		layout.setConstraints(buttonPanel, gbcAll);
		add(buttonPanel);

		doLayout();
		initialize();
		setResizable(true);
		// This must come after the fields exist; it overwrites the filler text with the stored
		// preference values.
		synchToPreferences();
	} // end constructor(String initialPageName)

/** default constructor uses default starting notebook page */
	public IBMPreferencesDialog() {
		this(IBMBeanSupport.getString(IBMStrings.Applets));
	}	

/** when the dialog is closed via the system menu, destroys the dialog */
	public void windowClosing(WindowEvent e) {
		destroy(); 
	}

/** called when user presses ok/cancel/browse buttons */
	public void actionPerformed(ActionEvent e) {
		// Handlers are chosen by the identity of the event source; an event from any other source
		// is ignored.
		if (e.getSource() == okButton) {
			ok();
		}	
		else if (e.getSource() == cancelButton) {
			cancel();
		} 
		else if (e.getSource() == findBrowserButton) {
			displayFileOpenDialogAndSaveSelectedFileInTextField(browserViewerField);
		} 
		else if (e.getSource() == findCompilerButton) {
			displayFileOpenDialogAndSaveSelectedFileInTextField(compilerField);
		} 
		else if (e.getSource() == findHelpBrowserButton) {
			displayFileOpenDialogAndSaveSelectedFileInTextField(helpBrowserField);
		} 
		else if (e.getSource() == findRunnerButton) {
			displayFileOpenDialogAndSaveSelectedFileInTextField(runnerField);
		} 
	}

/** when the checkbox changes state, update the global setting */		
	public void itemStateChanged(ItemEvent e) {
		// The runtime flag is written on every toggle rather than in ok().
		IBMRuntime.loadURLs = loadURLCheck.getState();
	}

	private void displayFileOpenDialogAndSaveSelectedFileInTextField(TextField textField) {
		FileDialog fileDialog = null;
		// Uses the composer's shared open dialog when there is a composer and that dialog exists;
		// otherwise it creates one owned by the parent, which must be a Frame for the cast to
		// succeed.
		if (IBMGlobals.composer != null)
			fileDialog = IBMComposer.openFileDialog;
		if (fileDialog == null)
			fileDialog = new FileDialog((Frame) getParent());
		// Presets the file name to the pattern *.exe and starts in the last directory the user
		// chose.
		fileDialog.setFile("*.exe");
		fileDialog.setDirectory(IBMBeanSupport.lastSavedDirectory);
		
		// Other windows stay disabled while the blocking file dialog is up and are enabled again
		// once it returns.
		IBMUtil.disableAllWindows();
		fileDialog.show();
		// getFile() is null when the user cancels, so the field keeps its text. The directory is
		// still recorded below in either case.
		if (fileDialog.getFile() != null)
			textField.setText(fileDialog.getDirectory() + fileDialog.getFile());
		IBMBeanSupport.lastSavedDirectory = fileDialog.getDirectory();
		IBMUtil.enableAllWindows();
	}
		


/** called when user presses "ok", copies the dialog settings into the global preferences settings */
	protected void ok() {
		String dropGuideSizeString = dropGuideSizeField.getText();
		Integer dropGuideSizeInteger;
		// Empty or non-numeric text makes valueOf throw. Returning here keeps the dialog open and
		// leaves every preference as it was, because nothing has been written yet.
		try {
			dropGuideSizeInteger = Integer.valueOf(dropGuideSizeString);
		}
		catch (Exception e) { // invalid field, so leave the dialog open
			return;
		}
		
		String compiler = compilerField.getText();
		String browserViewer = browserViewerField.getText();
		String helpBrowser = helpBrowserField.getText();
		String runner = runnerField.getText();

		// now apply to preferences settings
		IBMPreferences.dropGuideSize = dropGuideSizeInteger.intValue();
		// Compares against the size captured at construction. For example, going from 10 to 12
		// refills the open panel, while re-entering 10 does nothing.
		if (IBMPreferences.dropGuideSize != oldDropGuideSize)
			IBMGlobals.composer.refillCurrentlyOpenAppPanelWithDropGuides();

		IBMPreferences.compiler = compiler;

		IBMPreferences.browserViewer = browserViewer;
		
		IBMPreferences.helpBrowser = helpBrowser;

		IBMPreferences.runner = runner;

		// The base class handles closing first; after that the composer is marked as having
		// unsaved changes.
		super.ok();
		IBMGlobals.composer.setChanged(true);
	}

/**
 * over-ride setVisible to show the initial page and request focus when the notebook is shown, 
 * else would get focus only if switched pages whilst showing
 */
	public void setVisible(boolean b) {
		// if going from visible to hide, same as super
		if (!b) {
			// Hiding needs no page setup, so it goes straight to the superclass.
			super.setVisible(b);
			return;
		}
		else {
			// Every show selects the starting page and focuses its field. The superclass show is
			// skipped when the dialog is already visible, so a repeated setVisible(true) only
			// resets the page and focus.
			notebook.moveToPage(pageNames[initialPageIndex]);
			if (requestFocusFields[initialPageIndex] != null)
				requestFocusFields[initialPageIndex].requestFocus();
		}
		if (! isVisible()) {
			super.setVisible(true);	
		}
	}
		

/**
 * copy from preferences to fields, done at start of dialog displays
 */
	void synchToPreferences() {
		// Copies globals into the fields; the drop guide size is shown as decimal text that ok()
		// parses back.
		dropGuideSizeField.setText(String.valueOf(IBMPreferences.dropGuideSize));

		compilerField.setText(IBMPreferences.compiler);

		browserViewerField.setText(IBMPreferences.browserViewer);

		helpBrowserField.setText(IBMPreferences.helpBrowser);

		runnerField.setText(IBMPreferences.runner);
	}
	
/** over-ride superclass's destroy to destroy this dialog */
	void destroy() {
		// Clears the composer's reference so it no longer points at this dialog once it is
		// destroyed.
		IBMGlobals.composer.preferencesDialog = null; // avoid dangling reference from composer to this window
		super.destroy();
	}
	
/** called during text input in the dropguidesize text field */
	public void textValueChanged(TextEvent e) {
		// Checks the field against the range 1 to Integer.MAX_VALUE, with the last valid size as
		// the fallback text. Only valid input is recorded: typing 12 sets lastValidDropGuideSize
		// to 12.
		boolean inputValid = IBMBeanSupport.isIntegerTextFieldValid(dropGuideSizeField, 1, Integer.MAX_VALUE, Integer.toString(lastValidDropGuideSize), null);
		if (inputValid)
			lastValidDropGuideSize = Integer.parseInt(dropGuideSizeField.getText());
	}
} // end class
