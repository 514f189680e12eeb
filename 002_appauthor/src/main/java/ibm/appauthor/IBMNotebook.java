/*
 * Shows one page at a time through a CardLayout keyed by page name, with an optional tab strip on
 * one side and border panels on the other sides. The tabs and tabsEnabled arrays run in parallel
 * with the order of the cards, and currentPageIndex indexes both of them. addPage appends a name,
 * marks it enabled and makes it current. Every page move goes through one of the moveToPage
 * methods. These first send an about-to-turn event that listeners can consume or redirect. They
 * then update the tab strip, the index and the visible card together, and send a page-turned
 * event.
 */
package ibm.appauthor;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.SystemColor;
import java.util.Vector;

/**
 * This class is used to make notebooks (similar to Tab Folder).
 */
public class
IBMNotebook extends Panel
{
	/**
	 * Holds IBMNotebookListener objects; dispatch iterates a clone, so listeners can add or remove
	 * themselves during delivery.
	 */
	Vector notebookListeners = new Vector();

	/**
	 * Null until the first addPage; entry i is both the tab label and the card name of the i-th
	 * page added.
	 */
	private String tabs[];
	/**
	 * Always the same length as tabs; a page is enabled when it is added.
	 */
	private boolean tabsEnabled[];
	public int currentPageIndex;


	Panel pages;
	private CardLayout cLayout;
	private IBMNotebookTabSet tabset;
	/**
	 * One of None, Top, Left, Right or Bottom.
	 */
	private int side;
	private boolean denyPageTurn = false;

	public static final int None = 0;
	public static final int Top = 1;
	public static final int Left = 2;
	public static final int Right = 3;
	public static final int Bottom = 4;

public static String copyright()
{
	return "Copyright 1996,1997 Example Corp.";
}

public
IBMNotebook(int side)
{
	this.side = side;

	setLayout(new BorderLayout());
	setBackground(SystemColor.control);

	pages = new Panel();
	cLayout = new CardLayout();
	pages.setLayout(cLayout);
	setOrientation(side);
}

private void
setOrientation(int side)
{
	this.side = side;
	// Rebuilds all regions from scratch; with None, only the pages panel is added and no tab strip
	// exists.
	removeAll();
	if (side != None)
	{
		tabset = new IBMNotebookTabSet(pages, cLayout, this.side);
		IBMNotebookTabSet ts = null;
		// Only a Left or Right strip is given to the border panels; Top and Bottom borders get
		// null.
		if ((side == Left) || (side == Right))
		{
			ts = tabset;
		}
		if ((side == Top))
		{
			add("North", tabset);
		}
		else
		{
			add("North", new IBMNotebookBorder(this.side, IBMNotebookBorder.North, ts));
		}
		if ((side == Right))
		{
			add("East", tabset);
		}
		else
		{
			add("East", new IBMNotebookBorder(this.side, IBMNotebookBorder.East, ts));
		}
		if ((side == Left))
		{
			add("West", tabset);
		}
		else
		{
			add("West", new IBMNotebookBorder(this.side, IBMNotebookBorder.West, ts));
		}
		if ((side == Bottom))
		{
			add("South", tabset);
		}
		else
		{
			add("South", new IBMNotebookBorder(this.side, IBMNotebookBorder.South, ts));
		}
	}
	add("Center", pages);

	// if tabs have already been added
	if (tabs != null)
	{
		tabset.setTabs(tabs, tabsEnabled);
		rearrange();
	}
}

private void
rearrange()
{
	// Lays out the notebook, the pages panel and then each page in turn.
	Component c[] = pages.getComponents();
	doLayout();
	pages.doLayout();
	if (c != null)
	{
		for (int ii = 0; ii < c.length; ii++)
		{
			c[ii].doLayout();
		}
	}
}

void
addPage(String name, Container page)
{
	// Grows both arrays by one and copies the old entries, so with two pages the new name lands at
	// index 2.
	String newTabs[] = new String[tabs == null ? 1 : tabs.length + 1];
	boolean newTabsEnabled[] = new boolean[tabs == null ? 1 : tabs.length + 1];
	if (tabs != null)
	{
		System.arraycopy(tabs, 0, newTabs, 0, tabs.length);
	}
	if (tabsEnabled != null)
	{
		System.arraycopy(tabsEnabled, 0, newTabsEnabled, 0, tabsEnabled.length);
	}
	tabs = newTabs;
	tabsEnabled = newTabsEnabled;
	tabs[tabs.length - 1] = name;
	tabsEnabled[tabsEnabled.length - 1] = true;

	if (tabset != null)
	{
		tabset.setTabs(tabs, tabsEnabled);
	}
	pages.add(name, page);
	// The new page becomes current directly, with no about-to-turn or turned events sent.
	currentPageIndex = tabs.length - 1;
	if (tabset != null)
	{
		tabset.surfaceTab(name);
	}
	else
	{
		cLayout.show(pages, name);
	}
}

boolean
containsPageName(String name)
{
	if (tabs == null) return false;
	for (int ii = 0; ii < tabs.length; ii++)
	{
		if (tabs[ii].equals(name))
		{
			return true;
		}
	}
	return false;
}

Container
currentPage()
{
	// Returns null with no pages; otherwise relies on card order matching tab order.
	if (pages.getComponentCount() == 0)
		return null;
	return (Container) pages.getComponent(currentPageIndex);
}

String
currentPageName()
{
	if (tabs != null)
	{
		return tabs[currentPageIndex];
	}
	return null;
}

boolean
moveToFirstPage()
{
	return moveToPage(0);
}

boolean
moveToNextPage()
{
	// An index past the last page fails the range check in moveToPage(int), so this returns false.
	return moveToPage(currentPageIndex + 1);
}

boolean
moveToNextEnabledPage()
{
	int ii;
	boolean foundEnabledPage = false;
	// Scans forward for the first enabled page; with current index 1 and flags [t,t,f,t] it moves
	// to 3, and it returns false when none is found.
	for (ii = currentPageIndex + 1; ii < tabs.length; ii++)
	{
		if (tabsEnabled[ii])
		{
			foundEnabledPage = true;
			break;
		}
	}
	if (foundEnabledPage)
	{
		return moveToPage(ii);
	}
	return false;
}

boolean
moveToPreviousEnabledPage()
{
	int ii;
	boolean foundEnabledPage = false;
	// Scans backward for the nearest enabled page before the current one.
	for (ii = currentPageIndex - 1; ii >= 0; ii--)
	{
		if (tabsEnabled[ii])
		{
			foundEnabledPage = true;
			break;
		}
	}
	if (foundEnabledPage)
	{
		return moveToPage(ii);
	}
	return false;
}

boolean
moveToPage(String name)
{
	// Uses the first tab whose name matches; an unknown name returns false without sending events.
	int nextPageIndex = -1;
	for (int ii = 0; ii < tabs.length; ii++)
	{
		if (tabs[ii].equals(name))
		{
			nextPageIndex = ii;
			break;
		}
	}
	boolean moved = false;
	if (nextPageIndex != -1)
	{
		// A consumed event gives -1, and any result outside the tab range also cancels the move;
		// otherwise the listener-chosen index is used.
		int val = this.signalPageAboutToTurnEvent(nextPageIndex);
		if ((val >= 0) && (val < tabs.length))
		{
			nextPageIndex = val;
			if (tabset != null)
			{
				tabset.surfaceTab(tabs[nextPageIndex]);
			}
			currentPageIndex = nextPageIndex;
			cLayout.show(pages, tabs[nextPageIndex]);
			this.signalPageTurnedEvent();
			moved = true;
		}
	}
	return moved;
}

boolean
moveToPage(int nextPageIndex)
{
	boolean moved = false;
	// The range check comes before any event, so a bad index sends nothing.
	if ((nextPageIndex >= 0) && (nextPageIndex < tabs.length))
	{
		int val = this.signalPageAboutToTurnEvent(nextPageIndex);
		if ((val >= 0) && (val < tabs.length))
		{
			nextPageIndex = val;

			if (tabset != null)
			{
				tabset.surfaceTab(tabs[nextPageIndex]);
			}
			currentPageIndex = nextPageIndex;
			cLayout.show(pages, tabs[nextPageIndex]);
			this.signalPageTurnedEvent();
			moved = true;
		}
	}
	return moved;
}

void
enablePage(String pageName, boolean enable)
{
	// Only the first matching name is changed; an unknown name does nothing.
	for (int i = 0; i < tabs.length; i++)
	{
		if ((tabs[i].equals(pageName)))
		{
			enablePage(i, enable);
			return;
		}
	}
	return;
}

void
enablePage(int index, boolean enable)
{
	if ((index >= 0) && (index < tabsEnabled.length))
	{
		tabsEnabled[index] = enable;
		tabset.enableTab(index, enable);
	}
}

boolean
isPageEnabled(int index)
{
	boolean result = false;
	// Indexes out of range report false.
	if ((index >= 0) && (index < tabsEnabled.length))
	{
		result = tabsEnabled[index];
	}
	return result;
}

int
numberPages()
{
	return tabs.length;
}

void
repaintTabs()
{
	tabset.repaint();
}

boolean
moveToPreviousPage()
{
	return moveToPage(currentPageIndex - 1);
}

	public synchronized void processIBMNotebookEvent(IBMNotebookEvent e)
	{
		// Returns at once with no listeners; IDs other than the two page events are ignored.
		if (notebookListeners.isEmpty())
			return;

		Vector listeners;
		switch (e.getID())
		{
			case IBMNotebookEvent.PAGE_TURNED:
				listeners = (Vector) notebookListeners.clone();
				for (int i = 0; i < listeners.size(); i++)
				{
					((IBMNotebookListener) listeners.elementAt(i)).pageTurned(e);
				}
				break;
			case IBMNotebookEvent.PAGE_ABOUT_TO_TURN:
				listeners = (Vector) notebookListeners.clone();
				for (int i = 0; i < listeners.size(); i++)
				{
					((IBMNotebookListener) listeners.elementAt(i)).pageAboutToTurn(e);
				}
				break;
		}
	}

	public synchronized void addIBMNotebookListener(IBMNotebookListener l)
	{
		notebookListeners.addElement(l);
	}

	public synchronized void removeIBMNotebookListener(IBMNotebookListener l)
	{
		notebookListeners.removeElement(l);
	}

	private void signalPageTurnedEvent() {
	    // Focus moves to the new page before PAGE_TURNED is sent with the current index; with no
	    // pages nothing is sent.
	    if ( currentPage() !=  null) {
	        currentPage().requestFocus();
	        processIBMNotebookEvent(new IBMNotebookEvent(this, IBMNotebookEvent.PAGE_TURNED, currentPageIndex));
	    }
	}

	private int signalPageAboutToTurnEvent(int nextPageIndex)
	{
		// The event starts with the target index; listeners may consume it or call setPageIndex,
		// and the notebook reads the index back after dispatch.
		IBMNotebookEvent ev = new IBMNotebookEvent(this, IBMNotebookEvent.PAGE_ABOUT_TO_TURN, nextPageIndex);
		this.processIBMNotebookEvent(ev);
		if (ev.isConsumed())
			return -1;
		return ev.getPageIndex();
	}
	public Dimension getPreferredSize() {
		// Preferred size is the same as the minimum size.
		return getMinimumSize();
	}


	public Dimension getMinimumSize()
	{
			// For Top or Bottom tabs, the width grows to at least the tab strip's minimum width;
			// other sides keep the panel's own minimum.
			Dimension v = super.getMinimumSize();
			switch (side)
			{
				case Top:
				case Bottom:
				{
					int w = tabset.getMinimumSize().width;
					if (w > v.width)
						v.width = w;
					break;
				}
			}
		return v;


	}
}
