package ibm.appauthor;

import java.awt.Container;
import java.awt.Panel;

/**
 * A notebook page. Subclasses override the page protocol that their wizard or dialog calls.
 */
public class IBMPage extends Panel {

boolean ok() {
	return true;
	}

void cancel() {
	}

boolean nextButtonClicked(int index) {
	return true;
	}

boolean backButtonClicked(int index) {
	return true;
	}

void pageAboutToTurn(int pageIndex) {
	}

void pageTurned(int pageIndex) {
	}

/**
 * null: the page has no tab name of its own.
 */
String preferredTabName() {
	return null;
	}

/**
 * Turns the notebook that holds this page; false when the page is in no notebook or the turn was
 * refused.
 */
boolean moveToPage(String name) {
	for (Container c = getParent(); c != null; c = c.getParent()) {
		if (c instanceof IBMNotebook) return ((IBMNotebook)c).moveToPage(name);
		}
	return false;
	}
}
