/*
 * Shows a checklist of item labels, with an animation beside the row currently being worked on.
 * Images sit in grid column 0 and labels in column 1, and the animation starts in row 0.
 * currentIndex starts at 0 and is advanced only by checkNextOne. Each call puts a check image on
 * the current row, moves the animation down one row and hides the next row's image until the
 * animation reaches it. setVisible starts and stops the animation together with the wait cursor,
 * and close requests are ignored.
 */
package ibm.appauthor;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Point;
import java.awt.event.WindowEvent;
import java.util.Vector;

public class IBMProgressListDialog extends IBMDialog {

	private IBMVector checkListImages;
	private IBMVector checkListLabels;

	private IBMAnimation animation;
	private GridBagConstraints imageConstraints;
	private int currentIndex;

	private Image cachedCheckImage;

	public static String copyright() {
		return "Copyright 1996,1997 Example Vendor Ltd.";
	}

	public static IBMProgressListDialog CreateProgressListDialog(Component parent, String title, boolean modal, IBMVector items, Point location) {
		IBMProgressListDialog pd = new IBMProgressListDialog(parent, title, modal, items);
		if (pd != null) {
			pd.initialize();
			if (location != null) {
				pd.setLocation(location);
			} else IBMBeanSupport.centerWindow(pd);
		}
		return pd;
	}

	public IBMProgressListDialog(Component parent, String title, boolean modal, IBMVector items) {
		super(title, modal);

		checkListImages = new IBMVector();
		checkListLabels = new IBMVector();

		// Loaded once and reused for every row that gets checked.
		cachedCheckImage = IBMUtil.getImage(IBMGlobals.check);

		addWindowListener(this);

		GridBagConstraints c;

		GridBagLayout gb = new GridBagLayout();

		// Label-column constraints: a weightx of 100 gives the labels the spare width, and they
		// stretch horizontally.
		c = new GridBagConstraints();
		c.weightx=100.0;
		c.weighty=0.0;
		c.fill=GridBagConstraints.HORIZONTAL;
		c.anchor=GridBagConstraints.WEST;
		c.insets = new Insets(5, 5, 5, 5);

		// Shared by the animation and every row image: no fill, right-aligned, with a 10-pixel
		// left inset.
		imageConstraints = new GridBagConstraints();
		imageConstraints.weightx=0.0;
		imageConstraints.weighty=0.0;
		imageConstraints.fill=GridBagConstraints.NONE;
		imageConstraints.anchor=GridBagConstraints.EAST;
		imageConstraints.insets = new Insets(5, 10, 5, 5);
		setLayout(gb);

		animation = new IBMAnimation();

		Vector imageVector = new Vector();

		imageVector.addElement(IBMUtil.getImage(IBMGlobals.prog1));
		imageVector.addElement(IBMUtil.getImage(IBMGlobals.prog2));
		imageVector.addElement(IBMUtil.getImage(IBMGlobals.prog3));
		imageVector.addElement(IBMUtil.getImage(IBMGlobals.prog4));

		animation.setImages(imageVector);
		// Cycles through the four frames at 6 frames per second.
		animation.setFramesPerSecond(6);
		IBMBeanSupport.addToGridBagLayout(this, gb, imageConstraints, animation, 0, 0, 1, 1);

		Image noCheckImage = IBMUtil.getImage(IBMGlobals.nocheck);

		for (int i = 0; i < items.size(); i++) {
			IBMImage image = new IBMImage(noCheckImage);
			image.setScale(false);
			checkListImages.addElement(image);
			// Each item must be a String, or the cast throws ClassCastException.
			checkListLabels.addElement(new Label((String) items.uelementAt(i), Label.LEFT));
			// size()-1 is the element just added, so it always equals i, the row being filled.
			IBMBeanSupport.addToGridBagLayout(this, gb, imageConstraints, (Component) checkListImages.uelementAt(checkListLabels.size()-1), 0, i, 1, 1);
			IBMBeanSupport.addToGridBagLayout(this, gb, c, (Component) checkListLabels.uelementAt(checkListLabels.size()-1), 1, i, 1, 1);
		}
	}

	/**
	 * Expects to be called once per finished item. With 3 items, the first call checks row 0,
	 * moves the animation to row 1 and hides row 1's image. The third call makes currentIndex 3,
	 * so the animation stays on row 2.
	 */
	public void checkNextOne() {
		GridBagLayout gb = (GridBagLayout) getLayout();
		IBMImage image = (IBMImage)checkListImages.uelementAt(currentIndex);
		image.setBitmap(cachedCheckImage);
		image.setVisible(true);

		currentIndex++;

		if (currentIndex < checkListImages.size()) {
			// getConstraints returns a copy, so the changed row takes effect only through
			// setConstraints.
			GridBagConstraints gc = gb.getConstraints(animation);
			gc.gridy = currentIndex;
			gb.setConstraints(animation, gc);

			// turn off check until the animation is in the right place
			((IBMImage)checkListImages.uelementAt(currentIndex)).setVisible(false);
		}
		// Relayout is needed for the moved animation and the changed images to appear.
		invalidate();
		validate();
	}

	// closing the window is ignored while progress is shown
	public void windowClosing(WindowEvent e) {
	}

	public void setVisible(boolean b) {
		if (b) {
			IBMUtil.setCursor(Cursor.WAIT_CURSOR);    // update the cursor for all windows
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			animation.start();

			// Repeated show calls only reset the cursor and restart the animation.
			if (!isVisible()) {
				super.setVisible(true);
			}
		} else {
			IBMUtil.setCursor(Cursor.DEFAULT_CURSOR);    // update the cursor for all windows
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			animation.stop();
			super.setVisible(b);
		}
	}

	void closeMe() {
		setVisible(false);
		destroy();
	}

};
