package ibm.appauthor;

import java.util.EventListener;

/**
 * A PAGE_ABOUT_TO_TURN listener may consume the event to cancel the turn or redirect it with
 * setPageIndex.
 */
public interface IBMNotebookListener extends EventListener {
	public void pageAboutToTurn(IBMNotebookEvent evt);
	public void pageTurned(IBMNotebookEvent evt);
}
