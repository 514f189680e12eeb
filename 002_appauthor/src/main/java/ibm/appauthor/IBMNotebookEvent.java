/*
 * Carries a page event ID and a page index to notebook listeners. For PAGE_ABOUT_TO_TURN,
 * consuming the event cancels the move, and setPageIndex redirects it to another page.
 */
package ibm.appauthor;

import java.util.EventObject;

public class IBMNotebookEvent extends EventObject
{
	int value;
	int id;
	boolean consumed = false;

	static final int PAGE_TURNED = 10007;
	static final int PAGE_ABOUT_TO_TURN = 10008;

public IBMNotebookEvent(IBMNotebook source, int id, int pageIndex)
{
	super(source);
	value = pageIndex;
	this.id = id;
}

public void
consume()
{
	consumed = true;
}

public boolean
isConsumed()
{
		return consumed;
}

public int
getID()
{
	return id;
}

public int
getPageIndex()
{
	return value;
}

public void
setPageIndex(int pageIndex)
{
	this.value = pageIndex;
}

}
