package ibm.appauthor;

import java.awt.Frame;

/**
 * Guides the user through setting up a new applet. Its one card, the ticker tape page, configures
 * a new IBMTickerTape, which Finish puts into the open applet when the user chose to have one.
 */
class IBMNewAppletWizard extends IBMWizardDialog {
	private IBMTickerTapeCustomizer page;
	private IBMTickerTape tape;

IBMNewAppletWizard(Frame parent) {
	super(parent, IBMBeanSupport.getString(IBMStrings.NewAppletWizardTitle), false, 3, IBMNotebook.None);
	tape = new IBMTickerTape();
	page = new IBMTickerTapeCustomizer();
	page.setObject(tape);
	addCard(page.preferredTabName(), page);
	// The page builds its controls when about to be shown; they must exist before the dialog is
	// packed and registers its key listeners on them.
	page.pageAboutToTurn(0);
	initialize();
	IBMBeanSupport.centerWindow(this);
	}

/**
 * The page copies its settings onto the tape and says whether the user wants it.
 */
protected void ok() {
	boolean wanted = page.ok();
	super.ok();
	IBMComposer composer = IBMGlobals.composer;
	if (wanted && composer != null && composer.currentlyOpenAppPanel() != null) {
		composer.addPartToApp(tape, "ibm.appauthor.IBMTickerTape");
		if (composer.menuBar.previewChoice.getState())
			tape.start();
		}
	}

protected void cancel() {
	page.cancel();
	super.cancel();
	}

protected boolean nextButtonClicked(int index) {
	return page.nextButtonClicked(index);
	}

protected boolean backButtonClicked(int index) {
	return page.backButtonClicked(index);
	}

public void pageAboutToTurn(IBMNotebookEvent evt) {
	super.pageAboutToTurn(evt);
	page.pageAboutToTurn(evt.getPageIndex());
	}

public void pageTurned(IBMNotebookEvent evt) {
	super.pageTurned(evt);
	page.pageTurned(evt.getPageIndex());
	}

void destroy() {
	IBMComposer.wizard = null;
	super.destroy();
	}
}
