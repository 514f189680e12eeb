/*
 * Checks the ticker tape's scrolling and its text source read from a file or URL. It also checks
 * the new-applet wizard, which can add a tape to a fresh applet. Wizard steps run on the event
 * thread by sending the same action, item and key events that a user's clicks and keys would
 * produce. Each test opens its own wizard through a new New dialog, and the composer's static
 * wizard field holds the open wizard and is null after it closes.
 */
package ibm.appauthor;

import static org.junit.Assert.*;

import java.awt.*;
import java.awt.event.*;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

public class IBMTickerTapeTest {

	static void edt(Runnable r) throws Exception {
		EventQueue.invokeAndWait(r);
	}

	static IBMAppPanel app() {
		return IBMGlobals.composer.currentlyOpenAppPanel();
	}

	/** The last component of the type (and label) in the tree. */
	static Component find(Container c, Class type, String label) {
		Component found = null;
		for (Component k : c.getComponents()) {
			if (type.isInstance(k) && (label == null || label.equals(k instanceof Button ? ((Button) k).getLabel() : ((Checkbox) k).getLabel())))
				found = k;
			if (k instanceof Container && find((Container) k, type, label) != null)
				found = find((Container) k, type, label);
		}
		return found;
	}

	static void click(Component button) throws Exception {
		edt(() -> button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, "")));
	}

	/**
	 * Counts the ticker tapes among all the parts of the given applet.
	 */
	static int tapes(IBMAppPanel app) {
		int n = 0;
		for (Object part : IBMUtil.allParts(app))
			if (part instanceof IBMTickerTape) n++;
		return n;
	}

	/** Opens the wizard as the New dialog's Wizard button does. */
	static IBMNewAppletWizard openWizard() throws Exception {
		edt(() -> {
			if (IBMGlobals.composer == null) IBMComposer.main(new String[0]);
			// A New dialog is built only so its Wizard button can be pressed; that press opens a
			// new applet and sets the composer's wizard field.
			IBMNewDialog d = new IBMNewDialog();
			Component w = find(d, Button.class, IBMBeanSupport.getString(IBMStrings.Wizard));
			w.dispatchEvent(new ActionEvent(w, ActionEvent.ACTION_PERFORMED, ""));
		});
		return IBMComposer.wizard;
	}

	/** Chooses Yes and types fixed text, as a user would. */
	static void chooseYes(IBMNewAppletWizard wizard, String text) throws Exception {
		edt(() -> {
			// The item event lets the wizard react to Yes, and the last text field found receives
			// the text.
			Checkbox yes = (Checkbox) find(wizard, Checkbox.class, IBMBeanSupport.getString(IBMStrings.YesPlease));
			yes.setState(true);
			yes.dispatchEvent(new ItemEvent(yes, ItemEvent.ITEM_STATE_CHANGED, yes, ItemEvent.SELECTED));
			((TextField) find(wizard, TextField.class, null)).setText(text);
		});
	}

	@Test
	public void tickerScrollsRightToLeftAndStops() throws Exception {
		IBMTickerTape tape = new IBMTickerTape();
		tape.setText("Hello there");
		// The tape is 200 wide, so scrolling text starts from the right and its position drops
		// below 200 as it moves left.
		tape.setSize(200, 20);
		tape.setCharactersPerSecond(IBMGlobals.tickerFast);
		tape.start();
		Thread.sleep(300);
		double p = tape.position;
		assertTrue(p < 200);
		Thread.sleep(300);
		assertTrue(tape.position < p);
		// After stopping and a short pause to settle, the position must not change at all.
		tape.stop();
		Thread.sleep(100);
		p = tape.position;
		Thread.sleep(200);
		assertEquals(p, tape.position, 0);
	}

	@Test
	public void tickerReadsItsTextSourceAndRereadsWhenStarted() throws Exception {
		File f = File.createTempFile("ticker", ".txt");
		f.deleteOnExit();
		// The file's lines are joined with single spaces and the trailing newline is dropped,
		// giving "one two".
		Files.write(f.toPath(), "one\ntwo\n".getBytes());
		IBMTickerTape tape = new IBMTickerTape();
		assertTrue(tape.getTextSource().equals(""));
		tape.setTextSource(new IBMFileName(f.getPath()));
		assertEquals("one two", tape.getText());
		// start rereads the file; the poll allows about one second, 50 tries of 20 ms, for "three"
		// to appear.
		Files.write(f.toPath(), "three".getBytes());
		tape.start();
		for (int i = 0; i < 50 && !tape.getText().equals("three"); i++) Thread.sleep(20);
		tape.stop();
		assertEquals("three", tape.getText());
		// Setting text directly clears the text source.
		tape.setText("fixed");
		assertTrue(tape.getTextSource().equals(""));
	}

	@Test
	public void urlIsReadOnlyWhileLoadURLsIsOn() throws Exception {
		File f = File.createTempFile("ticker", ".txt");
		f.deleteOnExit();
		Files.write(f.toPath(), "from url".getBytes());
		IBMTickerTape tape = new IBMTickerTape();
		tape.setText("before");
		// loadURLs is global, so its value is restored in finally for the other tests.
		boolean saved = IBMRuntime.loadURLs;
		try {
			// With loadURLs off, a URL source leaves the text unchanged; with it on, the text is
			// read from the URL.
			IBMRuntime.loadURLs = false;
			tape.setTextSource(new IBMFileName(f.toURI().toURL().toString()));
			assertEquals("before", tape.getText());
			IBMRuntime.loadURLs = true;
			tape.setTextSource(new IBMFileName(f.toURI().toURL().toString()));
			assertEquals("from url", tape.getText());
		} finally {
			IBMRuntime.loadURLs = saved;
		}
	}

	@Test
	public void wizardButtonOpensANewAppletAndTheWizard() throws Exception {
		IBMNewAppletWizard wizard = openWizard();
		IBMAppPanel first = app();
		assertNotNull(wizard);
		assertNotNull(first);
		assertTrue(wizard.isVisible());
		// The wizard shows a ticker tape of its own. Cancel clears the composer's field, and
		// reopening gives a new wizard and a new applet.
		assertNotNull(find(wizard, IBMTickerTape.class, null));
		click(wizard.cancelButton);
		assertNull(IBMComposer.wizard);
		assertNotSame(wizard, openWizard());
		assertNotSame(first, app());
		click(IBMComposer.wizard.cancelButton);
	}

	@Test
	public void finishWithYesAddsANamedTapeAndNoOrCancelAddNone() throws Exception {
		IBMNewAppletWizard wizard = openWizard();
		// Finishing without choosing Yes adds no tape, and cancelling after Yes adds none either.
		click(wizard.nextButton);
		click(wizard.finishButton);
		assertEquals(0, tapes(app()));
		wizard = openWizard();
		chooseYes(wizard, "News");
		click(wizard.cancelButton);
		assertEquals(0, tapes(app()));
		wizard = openWizard();
		IBMAppPanel app = app();
		chooseYes(wizard, "News");
		click(wizard.nextButton);
		// Preview is turned on before Finish, so the new tape runs at once; turning preview off
		// stops it.
		edt(() -> IBMGlobals.composer.preview(true));
		click(wizard.finishButton);
		assertEquals(1, tapes(app));
		IBMTickerTape tape = (IBMTickerTape) find(app, IBMTickerTape.class, null);
		assertEquals("News", tape.getText());
		assertTrue(tape.isRunning());
		edt(() -> IBMGlobals.composer.preview(false));
		assertFalse(tape.isRunning());
		// The added tape is given a part name and is left selected, and the wizard closes.
		assertNotNull(IBMUtil.getPartProperty(tape, IBMGlobals.NamePropertyName));
		assertSame(tape, ((IBMEditPart) IBMGlobals.composer.selectedEditParts.uelementAt(0)).target);
		assertFalse(wizard.isVisible());
		assertNull(IBMComposer.wizard);
	}

	@Test
	public void backNextFinishFollowTheWizardRulesAndEnterDoesNotFinish() throws Exception {
		IBMNewAppletWizard wizard = openWizard();
		// The first step allows only Next; the final step allows only Finish.
		assertFalse(wizard.backButton.isEnabled());
		assertTrue(wizard.nextButton.isEnabled());
		assertFalse(wizard.finishButton.isEnabled());
		chooseYes(wizard, "News");
		click(wizard.nextButton);
		assertFalse(wizard.backButton.isEnabled());
		assertFalse(wizard.nextButton.isEnabled());
		assertTrue(wizard.finishButton.isEnabled());
		Component field = find(wizard, TextField.class, null);
		// Enter in the text field does not finish the wizard, while Escape closes it without
		// adding a tape.
		edt(() -> field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n')));
		assertTrue(wizard.isVisible());
		assertEquals(0, tapes(app()));
		edt(() -> field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED)));
		assertFalse(wizard.isVisible());
		assertEquals(0, tapes(app()));
	}
}
