/*
 * Builds a wizard dialog with a notebook above a right-aligned row of Back, Next, Finish and
 * Cancel buttons, and keeps those buttons' enabled states in step with the current page. Pages are
 * added through addCard, which also counts them, and that count decides when the last page has
 * been reached. Page turns, whether from the notebook or from Back and Next, update the buttons by
 * comparing the current page index with 0 and with the count minus one. Subclasses can override
 * the two click hooks to refuse a move.
 */
package ibm.appauthor;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

/**
 * The IBMWizardDialog class encapsulates and manages a dialog which contains a notebook.
 * The purpose is to guide the user through the wizard with back, next and cancel and finish buttons.
 */

public class IBMWizardDialog extends IBMDialog implements IBMNotebookListener,ActionListener {

	protected IBMNotebook wizardNotebook;
	private Panel buttonsPanel;
	public IBMButton backButton;
	public IBMButton nextButton;
	public IBMButton finishButton;
	public IBMButton cancelButton;
	/**
	 * Counts only pages added through addCard, so pages added straight to wizardNotebook are not
	 * counted in the last-page checks.
	 */
	private int cardTotal;

public static String copyright() {return "Copyright 1996,1997 IBM Corp.";}

/**
 * Creates the wizard dialog with a notebook, a panel for the buttons and 4 IBMButtons.
 * @param parent the frame which owns this dialog.
 */
public IBMWizardDialog(Frame parent, String title, boolean modal, int lastRow, int notebookMode) {

	super(parent, title, modal);

	GridBagLayout gridBag= new GridBagLayout();

	this.setLayout(gridBag);
	
	wizardNotebook = new IBMNotebook(notebookMode);
	wizardNotebook.addIBMNotebookListener(this);
	GridBagConstraints constraints = new GridBagConstraints();
	constraints.fill = GridBagConstraints.BOTH;
	constraints.insets = (Insets)IBMBeanSupport.largeInsets.clone();
	constraints.gridx = 0;
	constraints.gridy = 0;
	// The notebook spans rows 0 to lastRow-1, leaving row lastRow for the button panel; with
	// lastRow 3 the notebook fills rows 0-2 and the buttons sit in row 3.
	constraints.gridheight = lastRow;
	constraints.weightx = 100.0;
	constraints.weighty = 100.0;

	gridBag.setConstraints(wizardNotebook,constraints);
	this.add(wizardNotebook);

	buttonsPanel = new Panel();
	buttonsPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
	constraints = new GridBagConstraints();
	constraints.fill = GridBagConstraints.BOTH;
	// The clone matters here because the next two lines change the insets, and without it the
	// shared largeInsets would change too.
	constraints.insets = (Insets)IBMBeanSupport.largeInsets.clone();
	constraints.insets.top = 0;
	constraints.insets.right = 5;
	constraints.gridx = 0;
	constraints.gridy = lastRow;
	constraints.weightx = 100.0;
	gridBag.setConstraints(buttonsPanel,constraints);
	this.add(buttonsPanel);

	backButton = new IBMButton(IBMBeanSupport.getString(IBMStrings.Back));
	backButton.addActionListener(this);
	buttonsPanel.add(backButton);

	nextButton = new IBMButton(IBMBeanSupport.getString(IBMStrings.Next));
	nextButton.addActionListener(this);
	buttonsPanel.add(nextButton);
	// The empty label puts a gap between Next and Finish in the flow layout.
	buttonsPanel.add(new Label());

	finishButton = new IBMButton(IBMBeanSupport.getString(IBMStrings.Finish));
	finishButton.addActionListener(this);
	buttonsPanel.add(finishButton);

	cancelButton = new IBMButton(IBMBeanSupport.getString(IBMStrings.Cancel));
	cancelButton.addActionListener(this);
	buttonsPanel.add(cancelButton);
}

public void initialize() {
	super.initialize();
	// Finish stays disabled until a page turn or until Next reaches the last page.
	wizardNotebook.moveToFirstPage();
	nextButton.setEnabled(true);
	cancelButton.setEnabled(true);
	backButton.setEnabled(false);
	finishButton.setEnabled(false);
}

public void addCard(String tab, IBMPage page) {
	wizardNotebook.addPage(tab,page);
	cardTotal++;
}

public int getCardTotal() {return cardTotal;}

/*
 * @see ibm.appauthor.IBMNotebookListener#pageAboutToTurn
 */
public void pageAboutToTurn(IBMNotebookEvent evt) {}

/*
 * @see ibm.appauthor.IBMNotebookListener#pageTurned
 */
public void pageTurned(IBMNotebookEvent evt) {
	cancelButton.setEnabled(true);
	// Finish is enabled after any page turn, not only on the last page.
	finishButton.setEnabled(true);
	if (wizardNotebook.currentPageIndex == 0)
		backButton.setEnabled(false);
	else
		backButton.setEnabled(true);
	// With cardTotal 4, index 3 is the last page and disables Next.
	if (wizardNotebook.currentPageIndex == cardTotal-1)
		nextButton.setEnabled(false);
	else
		nextButton.setEnabled(true);
}

/**
 * EventHandler for button clicks
 */
public void actionPerformed(ActionEvent evt) {
	if (finishButton == evt.getSource())
		ok();
	else if (nextButton == evt.getSource()) {
		// The hook can refuse the move; if it does, no page or button changes.
		if(nextButtonClicked(wizardNotebook.currentPageIndex)) {
			// This may skip pages, so the index is read again afterward instead of being assumed
			// to be one higher.
			wizardNotebook.moveToNextEnabledPage();
			if (wizardNotebook.currentPageIndex > 0)
				backButton.setEnabled(true);
			if (wizardNotebook.currentPageIndex == cardTotal-1) {
				nextButton.setEnabled(false);
				finishButton.setEnabled(true);
				buttonsPanel.doLayout();
			}
		}
	} else if (backButton == evt.getSource()) {
		if(backButtonClicked(wizardNotebook.currentPageIndex)) {
			wizardNotebook.moveToPreviousEnabledPage();
			nextButton.setEnabled(true);
			if (wizardNotebook.currentPageIndex == 0) {
				backButton.setEnabled(false);
				buttonsPanel.doLayout();
			}
		}
	} else if (cancelButton == evt.getSource())
		cancel();
}
	/**
	 * Enter is not passed on to the dialog.
	 */
	public void keyPressed(KeyEvent evt) {
		// Enter is consumed here so that it does not reach the key handling of IBMDialog.
		if (evt.getKeyCode() != KeyEvent.VK_ENTER)
			super.keyPressed(evt);
	}
/**
 * Subclasses can override this to check the page at index and return false to stay on it; by
 * default it always allows the move.
 */
protected boolean nextButtonClicked(int index) {
	return true;
}

protected boolean backButtonClicked(int index) {
	return true;
}

}   /* endclass IBMWizardDialog */
