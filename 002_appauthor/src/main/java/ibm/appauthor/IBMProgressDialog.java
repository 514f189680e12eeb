/*
 * Shows a dialog holding a message label, an optional second label and a progress bar. The factory
 * builds it, initializes it and centres it; for a modal dialog it then shows it from a new thread,
 * because a modal setVisible(true) blocks until the dialog is hidden. The caller updates the text
 * and percentage while work runs. Showing the dialog switches to the wait cursor and hiding it
 * restores the default cursor. The close button works only once the bar reaches 100 percent.
 */
package ibm.appauthor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;

public class IBMProgressDialog extends IBMDialog implements Runnable {

	private static final int DEFAULT_DIALOG_WIDTH  = 298;
	private static final int DEFAULT_DIALOG_HEIGHT = 100;
	private IBMProgressBar progressBar;
	private Label messageLabel, messageLabel2;
	private Dimension requestedSize;

	public static String copyright() {
		return "Copyright 1996,1997 Example Vendor Ltd.";
	}

	public static IBMProgressDialog CreateProgressDialog(String title, boolean modal, String message) {
		return CreateProgressDialog(title, modal, message, false);
	}

	public static IBMProgressDialog CreateProgressDialog(String title, boolean modal, String message, boolean hasSecondMessage) {
		IBMProgressDialog pd = new IBMProgressDialog(title, modal, message, hasSecondMessage);
		if (pd != null) {
			pd.initialize();
			IBMBeanSupport.centerWindow(pd);
			if (modal) {
				new Thread(pd).start();
			}
		}
		return pd;
	}

	public void run() {
		setVisible(true);
	}

	public IBMProgressDialog(String title, boolean modal, String m, boolean hasMessage2) {
		super(title, modal);

		addWindowListener(this);

		messageLabel = new Label(m, Label.CENTER);
		progressBar = new IBMProgressBar(false, false);

		setLayout(new BorderLayout());
		Panel p = new Panel();
		p.setLayout(new BorderLayout());
		p.add("North" , messageLabel);
		if (hasMessage2) {
			messageLabel2 = new Label();
			p.add("South" , messageLabel2);
		}

		add("North", p);
		add("Center", progressBar);

		// Width starts from the message text. For example, a 300-pixel message exceeds 298 - 10,
		// so the width becomes 320.
		int w = max(this, m, DEFAULT_DIALOG_WIDTH);
		int h = DEFAULT_DIALOG_HEIGHT;

		if (hasMessage2) {
			// A second label adds its own height plus a 10-pixel gap to the base height of 100.
			h += messageLabel2.getSize().height + 10;
			setSize(w, h);
		} else {
			setSize(w, DEFAULT_DIALOG_HEIGHT);
		}

		// Saved so that getMinimumSize and getPreferredSize both report the size chosen here to
		// layouts and pack.
		requestedSize = new Dimension(w, h);
	}

	public void message(String m) {
		messageLabel.setText(m);

		messageLabel.invalidate();
		validate();

		// Sets the bar's current percentage again after the relayout that follows the text change.
		percentComplete(percentComplete());
	}

	public void message2(String m) {
		if (messageLabel2 != null) messageLabel2.setText(m);
	}

	public void percentComplete(int n) {
		progressBar.percentComplete(n);
	}

	public int percentComplete() {
		return progressBar.percentComplete();
	}

	/**
	 * Hides the dialog before destroying it, which also restores the default cursor.
	 */
	void closeMe() {
		setVisible(false);
		destroy();
	}

	// widens past the given width when the text needs it, capped at the screen width
	public static int max(Component c, String s, int max) {
		FontMetrics f = c.getFontMetrics(c.getFont());

		if (f != null) {
			int w = f.stringWidth(s);

			// With max 298, a 250-pixel string returns 298, while a 300-pixel string returns 320,
			// or the screen width if that is smaller. If no font metrics are available, max is
			// returned unchanged.
			if (w > max-10) {
				w += 20;
				Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
				if (w > screenSize.width) {
					w = screenSize.width;
				}

				return w;
			}
		}
		return max;
	}

	public Dimension getMinimumSize() {
		return requestedSize;
	}

	public Dimension getPreferredSize() {
		return getMinimumSize();
	}

	public void setVisible(boolean b) {
		if (b) {
			IBMUtil.setCursor(Cursor.WAIT_CURSOR);    // update the cursor for all windows
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		} else {
			IBMUtil.setCursor(Cursor.DEFAULT_CURSOR);
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		super.setVisible(b);
	}

	public void windowClosing(WindowEvent e) {
		// Close requests are ignored until the bar reports 100 or more.
		if (progressBar.percentComplete() >= 100) {
			super.windowClosing(e);
		}
	}

};
