/*
 * Drives the composer's smaller controls through the calls their callers make and checks what a
 * user would see. It covers the progress dialog's labels, bar and close rule, the progress list
 * dialog's moving animation and tick images, and the process monitor's exit codes and output
 * marker. It also covers the ASCII writer's escapes, the notebook's page turning and its listener,
 * the file name filter's suffix matching, and the tiled text canvas's size and painting. Helpers
 * search component trees for labels and parts by type. Windows are closed by sending them a
 * closing event, so each window's own close handling decides whether it hides.
 */
package ibm.appauthor;

import static org.junit.Assert.*;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs of the progress dialogs, the process monitor, the notebook, the file name filter and
 * the tiled text canvas, driven as their callers drive them.
 */
public class IBMControlsTest {

@BeforeClass
public static void startComposer() throws Exception {
	// The composer is started only when none exists yet, so a run that includes other test classes
	// reuses it; invokeAndWait returns only after main has finished on the event thread.
	if (IBMGlobals.composer == null) EventQueue.invokeAndWait(() -> IBMComposer.main(new String[0]));
	}

/**
 * Searches the tree below c depth first: each child is tested, then its descendants, then the next
 * child. c itself is never tested, and matches keep that order, so firstElement is the first match
 * met.
 */
static Vector all(Container c, Class type) {
	Vector found = new Vector();
	Component[] children = c.getComponents();
	for (int i = 0; i < children.length; i++) {
		if (type.isInstance(children[i])) found.addElement(children[i]);
		if (children[i] instanceof Container) found.addAll(all((Container)children[i], type));
		}
	return found;
	}

/**
 * Any Label at any depth counts; the comparison is exact and case-sensitive.
 */
static boolean hasLabel(Container c, String text) {
	Vector labels = all(c, Label.class);
	for (int i = 0; i < labels.size(); i++)
		if (text.equals(((Label)labels.elementAt(i)).getText())) return true;
	return false;
	}

/**
 * Sends WINDOW_CLOSING as the window manager would, so the window's own handler runs and can
 * refuse to hide.
 */
static void close(Window w) {
	w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
	}

@Test
public void progressDialogShowsProgressAndClosesOnlyWhenDone() throws Exception {
	IBMProgressDialog pd = IBMProgressDialog.CreateProgressDialog("Saving", false, "Writing files", true);
	pd.setVisible(true);
	assertTrue(hasLabel(pd, "Writing files"));
	assertEquals(1, all(pd, IBMProgressBar.class).size());
	// The test expects 140, which lies past 100, to be ignored: the earlier 40 stays rather than
	// being clamped to 100.
	pd.percentComplete(40);
	pd.percentComplete(140);
	assertEquals(40, pd.percentComplete());
	pd.message2("file 2 of 5");
	assertTrue(hasLabel(pd, "file 2 of 5"));
	// A close request before the work is complete must leave the dialog showing.
	close(pd);
	assertTrue(pd.isVisible());
	pd.percentComplete(100);
	close(pd);
	assertFalse(pd.isVisible());
	// The test pins the return value after a completed close at exactly 10001.
	assertEquals(10001, pd.getReturnValue());
	}

@Test
public void progressListDialogTicksRowsInTurn() throws Exception {
	IBMVector items = new IBMVector();
	items.addAll(Arrays.asList("Compile", "Package", "Run"));
	IBMProgressListDialog d = IBMProgressListDialog.CreateProgressListDialog(null, "Building", false, items, new Point(20, 30));
	d.setVisible(true);
	assertTrue(hasLabel(d, "Package"));
	IBMAnimation animation = (IBMAnimation)all(d, IBMAnimation.class).firstElement();
	Vector images = all(d, IBMImage.class);
	assertEquals(3, images.size());
	// The animation's grid row marks the item in progress; it starts beside the first item, in row
	// 0.
	GridBagLayout gb = (GridBagLayout)d.getLayout();
	assertEquals(0, gb.getConstraints(animation).gridy);
	// Each call shows the tick image of the current row and moves the animation down one row, so
	// after one call row 0 is ticked and the animation sits on row 1.
	d.checkNextOne();
	assertEquals(1, gb.getConstraints(animation).gridy);
	assertTrue(((Component)images.elementAt(0)).isVisible());
	assertFalse(((Component)images.elementAt(1)).isVisible());
	// After the third call the animation stays on row 2, the last row, instead of moving past the
	// list, and all three ticks show.
	d.checkNextOne();
	d.checkNextOne();
	assertEquals(2, gb.getConstraints(animation).gridy);
	for (int i = 0; i < 3; i++) assertTrue(((Component)images.elementAt(i)).isVisible());
	// A close request is refused here too; only closeMe removes the dialog, which then is no
	// longer displayable.
	close(d);
	assertTrue(d.isVisible());
	d.closeMe();
	assertFalse(d.isDisplayable());

	// A modal dialog blocks the thread that shows it, so it is shown from a second thread and
	// closed from this one once it is on screen.
	IBMProgressListDialog modal = IBMProgressListDialog.CreateProgressListDialog(null, "Building", true, items, null);
	Thread caller = new Thread(() -> modal.setVisible(true));
	caller.start();
	while (!modal.isShowing()) Thread.sleep(20);
	modal.closeMe();
	caller.join(3000);
	// The state is read before dispose, which would release a blocked caller by itself, so the
	// check measures closeMe alone.
	boolean stillBlocked = caller.isAlive();
	modal.dispose();
	assertFalse(stillBlocked);
	}

/**
 * The body is written to a temporary shell script, and the returned command line runs it with sh.
 * These tests therefore need a POSIX sh on the path; the file is removed when the JVM exits.
 */
static String script(String body) throws Exception {
	File f = File.createTempFile("ibmmon", ".sh");
	f.deleteOnExit();
	Files.write(f.toPath(), body.getBytes());
	return "sh " + f.getPath();
	}

@Test
public void processMonitorReturnsExitCodeOrExceptionMarker() throws Exception {
	// Exit codes pass through unchanged. Printing lowercase "exception:" turns a zero exit into 1,
	// but an explicit non-zero code such as 7 wins over it. Capitalised "Exception:" is not
	// treated as the marker, and a command that cannot start gives -1.
	assertEquals(0, IBMProcessMonitor.execAndWaitUntilDone(script("echo fine\n")));
	assertEquals(3, IBMProcessMonitor.execAndWaitUntilDone(script("exit 3\n")));
	assertEquals(1, IBMProcessMonitor.execAndWaitUntilDone(script("echo exception: x\n")));
	assertEquals(7, IBMProcessMonitor.execAndWaitUntilDone(script("echo exception: x\nexit 7\n")));
	assertEquals(0, IBMProcessMonitor.execAndWaitUntilDone(script("echo Exception: x\n")));
	assertEquals(-1, IBMProcessMonitor.execAndWaitUntilDone("no-such-program-ibmmon"));

	// Two monitors run at once: the marked script on another thread and a plain one here. The
	// plain run must still return 0 while the marked run returns 1, so the marker seen by one run
	// does not carry over to the other.
	String marked = script("echo exception: x\nsleep 2\n");
	int[] markedResult = new int[1];
	Thread other = new Thread(() -> markedResult[0] = IBMProcessMonitor.execAndWaitUntilDone(marked));
	other.start();
	assertEquals(0, IBMProcessMonitor.execAndWaitUntilDone(script("sleep 1\n")));
	other.join();
	assertEquals(1, markedResult[0]);
	}

@Test
public void asciiWriterKeepsPrintsOnOneLineAndEscapesNonAscii() throws Exception {
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	IBMUnicode2AsciiWriter w = new IBMUnicode2AsciiWriter(out);
	// Each non-ASCII character becomes a backslash-u escape with four lowercase hex digits. print
	// adds no line break, and println adds the platform separator exactly once.
	w.print("caf\u00e9 ");
	w.println("\u20ac1");
	w.close();
	assertEquals("caf\\u00e9 \\u20ac1" + System.lineSeparator(), out.toString("US-ASCII"));
	}

/**
 * Logs each notebook event in arrival order. Consuming the about-to-turn event for the refused
 * index is expected to veto that turn; the default of -1 refuses none.
 */
static class Recorder implements IBMNotebookListener {
	Vector heard = new Vector();
	int refused = -1;
	public void pageAboutToTurn(IBMNotebookEvent e) {
		heard.addElement("about " + e.getPageIndex());
		if (e.getPageIndex() == refused) e.consume();
		}
	public void pageTurned(IBMNotebookEvent e) {
		heard.addElement("turned " + e.getPageIndex());
		}
	}

/**
 * Presses button 1 at the centre of the tab's bounds, as a mouse click would.
 */
static void press(IBMNotebookTabSet tabs, int index) {
	Rectangle r = tabs.tabBounds(index);
	tabs.dispatchEvent(new MouseEvent(tabs, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, r.x + r.width / 2, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
	}

@Test
public void notebookTurnsByTabAndByNameAndSkipsDisabledPages() throws Exception {
	Frame f = new Frame();
	IBMNotebook nb = new IBMNotebook(IBMNotebook.Top);
	IBMPage first = new IBMPage();
	String[] names = {"One", "Two", "Three", "Four"};
	for (int i = 0; i < names.length; i++) nb.addPage(names[i], i == 0 ? first : new IBMPage());
	f.add(nb);
	f.pack();
	f.setVisible(true);
	try {
		// With four pages added, the test expects the last one added, index 3, to be current.
		assertEquals(3, nb.currentPageIndex);
		IBMNotebookTabSet tabs = (IBMNotebookTabSet)all(nb, IBMNotebookTabSet.class).firstElement();
		// The tab set must be wide enough to hold the last tab completely.
		assertTrue(tabs.getSize().width >= tabs.tabBounds(3).x + tabs.tabBounds(3).width);
		Recorder rec = new Recorder();
		nb.addIBMNotebookListener(rec);
		assertTrue(nb.moveToPage(0));
		press(tabs, 2);
		assertEquals(2, nb.currentPageIndex);
		assertTrue(nb.pages.getComponent(2).isVisible());
		assertFalse(nb.pages.getComponent(0).isVisible());
		// Each turn is announced before it happens and reported after it, in that order, whether
		// it came from moveToPage or from a tab press.
		assertEquals(Arrays.asList("about 0", "turned 0", "about 2", "turned 2"), rec.heard);

		// Pressing the tab of a disabled page leaves the current page alone.
		nb.enablePage(1, false);
		press(tabs, 1);
		assertEquals(2, nb.currentPageIndex);
		// Both directions skip disabled page 1: back from 2 lands on 0, and forward from 0 lands
		// on 2.
		assertTrue(nb.moveToPreviousEnabledPage());
		assertEquals(0, nb.currentPageIndex);
		assertTrue(nb.moveToNextEnabledPage());
		assertEquals(2, nb.currentPageIndex);

		// Once the listener refuses page 3, neither a tab press nor either move turns the
		// notebook, and both moves return false.
		rec.refused = 3;
		press(tabs, 3);
		assertFalse(nb.moveToNextEnabledPage());
		assertFalse(nb.moveToPage("Four"));
		assertEquals(2, nb.currentPageIndex);
		// A page can turn its own notebook by name; here the first page moves it back to "One".
		assertTrue(first.moveToPage("One"));
		assertEquals("One", nb.currentPageName());
		}
	finally {
		f.dispose();
		}
	}

@Test
public void filenameFilterMatchesSuffixWithAndWithoutCase() throws Exception {
	File dir = Files.createTempDirectory("ibmfilter").toFile();
	String[] files = {"a.htm", "B.HTM", "c.html", "d.txt"};
	for (int i = 0; i < files.length; i++) new File(dir, files[i]).createNewFile();
	// Without the flag, matching ignores case, so ".Htm" accepts a.htm and B.HTM. c.html is
	// rejected because its name only contains the suffix and does not end with it.
	String[] any = dir.list(new IBMFilenameFilter(".Htm"));
	// After sorting, B.HTM comes first because uppercase letters sort before lowercase in String
	// order.
	Arrays.sort(any);
	assertEquals(Arrays.asList("B.HTM", "a.htm"), Arrays.asList(any));
	// With the flag set, case must match exactly, so only B.HTM passes ".HTM".
	assertEquals(Arrays.asList("B.HTM"), Arrays.asList(dir.list(new IBMFilenameFilter(".HTM", true))));
	for (int i = 0; i < files.length; i++) new File(dir, files[i]).delete();
	dir.delete();
	}

@Test
public void tiledTextCanvasTakesTargetSizeAndTilesItsArea() throws Exception {
	Canvas target = new Canvas();
	target.setPreferredSize(new Dimension(150, 40));
	IBMTiledTextCanvas c = new IBMTiledTextCanvas(target, "Preview");
	// The preferred size is copied from the target; with no target it falls back to 80 by 80.
	assertEquals(new Dimension(150, 40), c.getPreferredSize());
	assertEquals(new Dimension(80, 80), new IBMTiledTextCanvas(null, "x").getPreferredSize());
	c.setSize(300, 120);
	BufferedImage img = new BufferedImage(300, 120, BufferedImage.TYPE_INT_RGB);
	Graphics g = img.getGraphics();
	// The canvas's font is given to the image graphics so that text is measured as the canvas
	// measures it.
	g.setFont(c.getFont());
	c.paint(g);
	g.dispose();
	// The canvas is painted at 300 by 120, well past its 150 by 40 target. The test then searches
	// x 220 to 299 and y 90 to 119 for any light gray pixel, which shows the tiles reach the far
	// bottom-right corner.
	boolean farCorner = false;
	for (int x = 220; x < 300; x++)
		for (int y = 90; y < 120; y++)
			if (img.getRGB(x, y) == Color.lightGray.getRGB()) farCorner = true;
	assertTrue(farCorner);
	}
}
