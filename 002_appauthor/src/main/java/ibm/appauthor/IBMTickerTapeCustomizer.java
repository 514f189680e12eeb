/*
 * A wizard page and bean customizer that edits an IBMTickerTape bean. It lets the user turn the
 * ticker on or off, choose fixed text or a text file with a refresh time, pick a speed, and set
 * the font and colours. The page is built lazily: createPage runs from the page-turn handlers
 * whenever yes is null, and destroyPage sets the fields back to null so the next turn rebuilds it.
 * Checkbox and button events go to itemStateChanged and actionPerformed, which enable controls and
 * drive a live preview ticker. ok copies the choices and the preview's font and colours onto the
 * bean given by setObject, fires a change and tears the page down.
 */
package ibm.appauthor;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
* An IBMTickerTapeCustomizer configures an IBMTickerTape bean 
*/

public class IBMTickerTapeCustomizer extends IBMPage implements Customizer, ActionListener, ItemListener
{
	public static String copyright() {
		return("Copyright "+"1996,1997"+" IBM Corp.");
	}
	
	/**
	 * Starting text of the refresh-time field, the string "15", which reset restores.
	 */
	private static String defaultRefreshTime = (new Integer(15)).toString();
	
	//Checkboxes for Different Choices
	private Checkbox yes;
	private Checkbox no;
	private Checkbox url;
	private Checkbox fixed;

	/**
	 * In url mode this field holds a file path. In fixed mode it holds the literal ticker text.
	 * Both play and ok read it according to which mode is selected.
	 */
	private TextField filename;
	private IBMButton browse;
	private TextField refreshTime;
	
	private Checkbox fast;
	private Checkbox medium;
	private Checkbox slow;

	private IBMButton play;
	/**
	 * Font and colours chosen in the property dialogs are stored only on this preview component;
	 * ok copies them to the bean from here.
	 */
	private IBMTickerTape preview;
	private Panel previewArea;
	
	/**
	 * Notified once by ok after the bean has been updated.
	 */
	private PropertyChangeSupport listenerSupport = new PropertyChangeSupport(this);
	
	/**
	 * Set by setObject; ok writes to it only when it is non-null.
	 */
	private IBMTickerTape bean;
	
	/**
	 * actionPerformed stores one of these selectors in propDialogType, and processPropertyDialog
	 * reads it to choose which editor and which preview property to use.
	 */
	private static final int FONT_DIALOG = 1;
	private static final int FOREGROUND_DIALOG = 2;
	private static final int BACKGROUND_DIALOG = 3;
	
	private int propDialogType;
	
	/**
	 * Editors are created on the first press of their button and reused until destroyPage drops
	 * them.
	 */
	private IBMFontEditor fontEditor;
	private IBMColorEditor foregroundEditor;
	private IBMColorEditor backgroundEditor;
	
	private IBMDialog propDialog;
	
	private IBMButton font;
	private IBMButton foreground;
	private IBMButton background;
/**
* Allocates all of the visible elements of the panel and sets their default states
*/

void createPage() {
	// Empty text keeps the preview blank until Preview is pressed or a file is chosen.
	preview = new IBMTickerTape();
	preview.setText("");

	CheckboxGroup yesnoGroup = new CheckboxGroup();
	yes = new Checkbox(IBMBeanSupport.getString(IBMStrings.YesPlease), yesnoGroup, false);
	yes.addItemListener(this);
	// No starts selected, so the page opens with every option disabled (see reset and noChosen).
	no = new Checkbox(IBMBeanSupport.getString(IBMStrings.NoThanks), yesnoGroup, true);
	no.addItemListener(this);
	
	play = new IBMButton(IBMBeanSupport.getString(IBMStrings.Preview));
	play.addActionListener(this);
	
	CheckboxGroup source = new CheckboxGroup();
	url =  new Checkbox(IBMBeanSupport.getString(IBMStrings.WantURL), source, false);
	url.addItemListener(this);
	// Fixed text is the default source, which is why browse and the refresh field start out
	// unusable.
	fixed = new Checkbox(IBMBeanSupport.getString(IBMStrings.WantFixed), source, true);
	fixed.addItemListener(this);
	
	filename = new TextField();
	browse = new IBMButton(IBMBeanSupport.getString(IBMStrings.Browse));
	browse.addActionListener(this);
	refreshTime = new TextField(defaultRefreshTime);
	
	CheckboxGroup speed = new CheckboxGroup();
	// Slow is the default speed; reset selects it again.
	slow = new Checkbox(IBMBeanSupport.getString(IBMStrings.PlaySlow), speed, true);
	slow.addItemListener(this);
	medium = new Checkbox(IBMBeanSupport.getString(IBMStrings.PlayMedium), speed, false);
	medium.addItemListener(this);
	fast = new Checkbox(IBMBeanSupport.getString(IBMStrings.PlayFast), speed, false);
	fast.addItemListener(this);
	
	font = new IBMButton(IBMBeanSupport.getString(IBMStrings.TickerFont));
	font.addActionListener(this);

	foreground = new IBMButton(IBMBeanSupport.getString(IBMStrings.TextColor));
	foreground.addActionListener(this);
	
	background = new IBMButton(IBMBeanSupport.getString(IBMStrings.BackgroundColor));
	background.addActionListener(this);
	
	GridBagLayout gbl = new GridBagLayout();
	GridBagConstraints gbc = new GridBagConstraints();
	// gbc is shared and changed between calls, and each addToGridBagLayout call uses the values in
	// force at that moment, so the order of the adds and changes below sets each cell's look.
	gbc.weightx = 100; 
	gbc.weighty = 100;
	gbc.fill = GridBagConstraints.NONE;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.gridheight = 1;
	// A copy is taken because the insets are changed further down; changing the shared wideInsets
	// object directly would alter it for every other user.
	gbc.insets = (Insets) IBMBeanSupport.wideInsets.clone();

	setLayout(gbl);
	
	//Checkboxes
	IBMBeanSupport.addToGridBagLayout(this, gbl, gbc, new IBMMultiLineLabel(IBMBeanSupport.getString(IBMStrings.WantTickerTape), Label.LEFT), 0, 0, 4, 1);
	// An empty label in column 0 indents the radio buttons under their heading.
	IBMBeanSupport.addToGridBagLayout(this, gbl, gbc, new Label(), 0, 1, 1, 1);
	IBMBeanSupport.addToGridBagLayout(this, gbl, gbc, yes, 1, 1, 1, 1);
	IBMBeanSupport.addToGridBagLayout(this, gbl, gbc, no, 2, 1, 1, 1);

	gbc.fill = GridBagConstraints.HORIZONTAL;
	IBMBeanSupport.addToGridBagLayout(this, gbl, gbc, new IBMMultiLineLabel(IBMBeanSupport.getString(IBMStrings.UrlOrFixed), Label.LEFT), 0, 2, 4, 1);
	
	// Keeps the refresh field beside its unit label so the pair occupies columns 2 to 4 of row 3
	// as one cell.
	Container tempPanel = new Panel();
	tempPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
	tempPanel.add(refreshTime);
	tempPanel.add(new IBMMultiLineLabel(IBMBeanSupport.getString(IBMStrings.UpdateMinutes)));
	tempPanel.add(new Label());
	
	gbc.fill = GridBagConstraints.NONE;
	IBMBeanSupport.addToGridBagLayout(this, gbl, gbc, new Label(), 0, 3, 1, 1);
	gbc.fill = GridBagConstraints.HORIZONTAL;
	// Narrow right inset pulls the url checkbox closer to the refresh panel; the next lines reset
	// the insets for the remaining rows.
	gbc.insets.right = 4;
	IBMBeanSupport.addToGridBagLayout(this, gbl, gbc, url, 1, 3, 1, 1);
	gbc.insets.right = 8;
	gbc.insets.left = 0;
	IBMBeanSupport.addToGridBagLayout(this, gbl, gbc, tempPanel, 2, 3, 3, 1);
	gbc.insets.left = 8;
	IBMBeanSupport.addToGridBagLayout(this, gbl, gbc, new Label(), 0, 4, 1, 1);

	IBMBeanSupport.addToGridBagLayout(this, gbl, gbc, fixed, 1, 4, 1, 1);
	gbc.fill = GridBagConstraints.HORIZONTAL;
	IBMBeanSupport.addToGridBagLayout(this, gbl, gbc, filename, 1, 5, 2, 1);
	gbc.fill = GridBagConstraints.NONE;
	gbc.anchor = GridBagConstraints.CENTER;
	IBMBeanSupport.addToGridBagLayout(this, gbl, gbc, browse, 3, 5, 1, 1);
	gbc.anchor = GridBagConstraints.WEST;
	IBMBeanSupport.addToGridBagLayout(this, gbl, gbc, new IBMMultiLineLabel(IBMBeanSupport.getString(IBMStrings.HowFastTicker), Label.LEFT), 0, 6, 4, 1);
	
	Container speedPanel = new Panel();
	speedPanel.setLayout(new GridLayout(1, 3, 3, 3));
	speedPanel.add(slow);
	speedPanel.add(medium);
	speedPanel.add(fast);
	gbc.fill = GridBagConstraints.NONE;
	gbc.anchor = GridBagConstraints.CENTER;
	IBMBeanSupport.addToGridBagLayout(this, gbl, gbc, speedPanel, 1, 7, 4, 1);
	
	//Buttons
	Container buttonPanel = new Panel();
	// With labels longer than 20 characters, a GridLayout would make all four buttons as wide as
	// the longest one, so a FlowLayout is used so that each button keeps its own width.
	if (play.getLabel().length() > 20) {
		buttonPanel.setLayout(new FlowLayout());
	}
	else {
		buttonPanel.setLayout(new GridLayout(1, 4, 3, 3));
	}

	buttonPanel.add(font);
	buttonPanel.add(foreground);
	buttonPanel.add(background);
	buttonPanel.add(play);
	gbc.fill = GridBagConstraints.NONE;
	gbc.anchor  = GridBagConstraints.CENTER;
	
	IBMBeanSupport.addToGridBagLayout(this, gbl, gbc, buttonPanel, 1, 8, 4, 1);

	previewArea = new Panel();	
	previewArea.setLayout(new BorderLayout());
	
	previewArea.add("Center", preview);
	// Lower weights give the preview less share of extra space than the rows above.
	gbc.weightx = 50.0; 
	gbc.weighty = 50.0;
	gbc.fill = GridBagConstraints.NONE;
	gbc.anchor = GridBagConstraints.CENTER;

	// The preview spans three grid rows, 9 to 11, below the buttons.
	IBMBeanSupport.addToGridBagLayout(this, gbl, gbc, previewArea, 1, 9, 4, 3);

	this.doLayout();
	// Runs after every control exists, because reset and noChosen touch all of them.
	reset();
}

/**
 * Undoes createPage: empties the containers, detaches this listener from each control and nulls
 * the fields. A null yes afterwards is the signal that the page must be rebuilt.
 */
void destroyPage() {
	if (preview != null){
		previewArea.removeAll();
	}
	removeAll();
	if (yes != null) {
		yes.removeItemListener(this);
		yes = null;
	}
	if (no != null) {
		no.removeItemListener(this);
		no = null;
	}
	if (fast != null) {
		fast.removeItemListener(this);
		fast = null;
	}
	if (medium != null) {
		medium.removeItemListener(this);
		medium = null;
	}
	if (slow != null) {
		slow.removeItemListener(this);
		slow = null;
	}
	filename = null;
	if (browse != null) {
		browse.removeActionListener(this);
		browse = null;
	}
	if (play != null) {
		play.removeActionListener(this);
		play = null;
	}
	preview = null;
	previewArea = null;
	if (url != null) {
		url.removeItemListener(this);
		url = null;
	}
	if (fixed != null) {
		fixed.removeItemListener(this);
		fixed = null;
	}
	refreshTime = null;
	fontEditor = null;
	foregroundEditor = null;
	backgroundEditor = null;
	if (font != null) {
		font.removeActionListener(this);
		font = null;
	}
	if (foreground != null) {
		foreground.removeActionListener(this);
		foreground = null;
	}
	if (background != null) {
		background.removeActionListener(this);
		background = null;
	}
}

public void actionPerformed(ActionEvent evt) {
	if (evt.getSource() == browse) {
		// Every button first stops the preview so a running ticker does not keep animating behind
		// a dialog or a changed setting.
		preview.stop();
		
		// Checkbox.setState does not raise an ItemEvent, so yesChosen is called directly to bring
		// the other controls into the url state.
		yes.setState(true);
		url.setState(true);
		yesChosen();
		FileDialog fd = null;
		// Reuses the composer's shared file dialog when a composer exists; otherwise a new dialog
		// is made, which needs the parent to be a Frame for the cast.
		if (IBMGlobals.composer != null) fd = IBMComposer.openFileDialog;
		if (fd == null) fd =  new FileDialog((Frame)getParent());
		fd.setFile("*.txt");
		fd.setDirectory(IBMBeanSupport.lastSavedDirectory);
		// disable composer windows while the file dialog is shown
		IBMUtil.disableAllWindows();
		// getFile returns null on cancel, and in that case the field, the preview and the
		// remembered directory are left unchanged.
		fd.show();
		if (fd.getFile() != null) {
			filename.setText(fd.getDirectory() + fd.getFile());
			preview.setTextSource(new IBMFileName(filename.getText()));
			preview.repaint();
			IBMBeanSupport.lastSavedDirectory = fd.getDirectory();
		}
		IBMUtil.enableAllWindows();  
	}

	else if (evt.getSource() == play) {
		preview.stop();
		
		// The speed is applied first, then the text. In fixed mode the field's contents become the
		// literal text. In url mode a source is set only when the preview's current source equals
		// "", so a file picked through Browse is kept.
		if (fast.getState()) {
			preview.setCharactersPerSecond(IBMGlobals.tickerFast);
		}
		else if (medium.getState()) {
			preview.setCharactersPerSecond(IBMGlobals.tickerMedium);
		}
		else if (slow.getState()) {
			preview.setCharactersPerSecond(IBMGlobals.tickerSlow);
		}
		if (fixed.getState()) {
			preview.setText(filename.getText());
		}
		else if (preview.getTextSource().equals("")) {
			preview.setTextSource(new IBMFileName(filename.getText()));
		}
			
		preview.start();
	}

	else if (evt.getSource() == font) {
		preview.stop();
		
		if (fontEditor == null) 
			fontEditor = new IBMFontEditor();
		// propDialogType must be set before processPropertyDialog runs, since that method branches
		// on it twice.
		propDialogType = FONT_DIALOG;
		processPropertyDialog();
		
	}
	else if (evt.getSource() == foreground) {
		preview.stop();
		
		if (foregroundEditor == null) 
			foregroundEditor = new IBMColorEditor();
		propDialogType = FOREGROUND_DIALOG;
		processPropertyDialog();
		
	}
	else if (evt.getSource() == background) {
		preview.stop();
		
		if (backgroundEditor == null) 
			backgroundEditor = new IBMColorEditor();
		propDialogType = BACKGROUND_DIALOG;
		processPropertyDialog();
	}
}

public void itemStateChanged(ItemEvent e) {
	// Speed choices take effect on the preview at once. The url and fixed choices switch whether
	// Browse and the refresh field can be used. Choosing no stops the preview before everything is
	// disabled.
	if (e.getSource()  == yes) {
		yesChosen();
	}
	else if (e.getSource() == no) {
		preview.stop();
		
		noChosen();
	}
	else if (e.getSource() == fast) {
		preview.setCharactersPerSecond(IBMGlobals.tickerFast);
	}
	else if (e.getSource() == medium) {
		preview.setCharactersPerSecond(IBMGlobals.tickerMedium);
	}
	else if (e.getSource() == slow) {
		preview.setCharactersPerSecond(IBMGlobals.tickerSlow);
	}
	else if (e.getSource() == url) {
		filename.setEditable(true);
		preview.stop();
		refreshTime.setEditable(true);
		filename.requestFocus();
		browse.setEnabled(true);
	}
	else if (e.getSource() == fixed) {
		refreshTime.setEditable(false);
		preview.stop();
		filename.setEditable(true);
		filename.requestFocus();
		browse.setEnabled(false);
	}
}

private void noChosen() {
	// Disables every option control but leaves yes and no enabled, so the user can switch the
	// ticker back on.
	yes.setState(false); //set the state of the other check box
	no.setState(true);
	filename.setEditable(false);
	browse.setEnabled(false);
	refreshTime.setEditable(false);
	url.setEnabled(false);
	fixed.setEnabled(false);
	fast.setEnabled(false);
	medium.setEnabled(false);
	slow.setEnabled(false);
	play.setEnabled(false);
   	font.setEnabled(false);
   	foreground.setEnabled(false);
   	background.setEnabled(false);
}

private void yesChosen()
{
	url.setEnabled(true);
	yes.setState(true); //set the state of the other check box
	no.setState(false);
	// Browse and the refresh field follow the url choice. For example, with fixed selected, url's
	// state is false, so Browse stays disabled and the refresh field stays read-only.
	boolean state = url.getState();
	
	filename.requestFocus();
	filename.setEditable(true);
	
	browse.setEnabled(state);
	refreshTime.setEditable(state);
	fixed.setEnabled(true);
	
	fast.setEnabled(true);
	medium.setEnabled(true);
	slow.setEnabled(true);
	play.setEnabled(true);
   	font.setEnabled(true);
   	foreground.setEnabled(true);
   	background.setEnabled(true);
}


/**
 * Builds the page if it has been torn down and always allows the page to turn.
 */
boolean backButtonClicked(int index) {
	if (yes == null)
		createPage();

	preview.stop();
	return true;
}

void cancel(){
	if (preview != null)
		preview.stop();
	// destroyPage is run whether or not the page was built; its null checks make this possible.
	destroyPage();
}

boolean nextButtonClicked(int index) {
	if (yes == null)
		createPage();

	preview.stop();
	return true;
}

/**
 * Returns true only when the page exists, yes is selected and a bean has been set. In every other
 * case it changes nothing on the bean.
 */
boolean ok(){
	boolean ret = false;
	if (yes != null) {
		preview.stop();    
		if (yes.getState() && bean != null) {
			// This starting value remains only if none of the three speed checkboxes is selected.
			int newCharactersPerSecond = IBMGlobals.slowSpeed;
			
			if (url.getState())				{
				bean.setTextSource(new IBMFileName(filename.getText()));
				// The text is parsed as a whole number, so "15" becomes 15. Text such as "abc"
				// throws NumberFormatException, which is caught, and the bean's refresh time is
				// then left unchanged.
				if (refreshTime.getText() != null) {
					try {
						int t = (Integer.valueOf(refreshTime.getText())).intValue();
						bean.setRefreshTime(t);
					}
					catch (Exception e) {
					}
				}
				else {
					// A null text falls back to 15.
					bean.setRefreshTime(15);
				}
			}
			else {
				bean.setText(filename.getText());
			}
				
			if (fast.getState()) {
				newCharactersPerSecond = IBMGlobals.tickerFast;
			}
			else if (medium.getState()) {
				newCharactersPerSecond = IBMGlobals.tickerMedium;
			}
			else if (slow.getState()) {
				newCharactersPerSecond = IBMGlobals.tickerSlow;
			}
			
			// Font and colours are taken from the preview because the property dialogs applied
			// them there.
			bean.setFont(preview.getFont());
			bean.setBackground(preview.getBackground());
			bean.setForeground(preview.getForeground());
		
			bean.setCharactersPerSecond(newCharactersPerSecond);				
			// The event is still delivered with both values null, since PropertyChangeSupport
			// skips only when both values are non-null and equal.
			listenerSupport.firePropertyChange("", null, null);
			ret = true;
		}
		
		// The page is torn down whenever it was built, even when yes is not selected or no bean is
		// set.
		destroyPage();
	}
	return ret;
}

void pageAboutToTurn(int pageIndex) {
	// Lazily builds the page before it is shown.
	if (yes == null)
		createPage();
}


void pageTurned(int pageIndex) {
	// Stops the preview once the page has turned away.
	if (preview != null)
		preview.stop();
}

String preferredTabName(){
	return IBMBeanSupport.getString(IBMStrings.TickerTapeTab);
}
/**
 * Each setState call here is programmatic and does not notify listeners, so noChosen runs at the
 * end to put the enabled states in line with no.
 */
void reset() {
	yes.setState(false); //set the state of the other check box
	no.setState(true);
	filename.setText(new String());		//clear out the text
	refreshTime.setText(defaultRefreshTime);
	preview.setText("");
	fast.setState(false);
	medium.setState(false);
	slow.setState(true);
	fixed.setState(true);
	//set the state of yes and no, cause that affects others
	noChosen();
}

public void addPropertyChangeListener(PropertyChangeListener listener) {
	listenerSupport.addPropertyChangeListener(listener);
}

public void removePropertyChangeListener(PropertyChangeListener listener) {
	listenerSupport.removePropertyChangeListener(listener);
}
/**
 * Any target that is not an IBMTickerTape throws ClassCastException.
 */
public void setObject(Object target) {
	bean = (IBMTickerTape) target;
}

/**
 * Seeds the chosen editor with the preview's current value, shows its custom editor in an
 * IBMPropertyDialog centred on screen, and on OK copies the edited value back onto the preview
 * only; the bean receives it later in ok.
 */
private void processPropertyDialog() {
	switch (propDialogType) {
		case FONT_DIALOG :
            //set up editor with current value
            fontEditor.setValue(preview.getFont());
			propDialog = new IBMPropertyDialog(IBMBeanSupport.getString(IBMStrings.FontPropertiesTitle), fontEditor.getCustomEditor(), true);
			break;
		case FOREGROUND_DIALOG :
            //set up editor with current value
            foregroundEditor.setValue(preview.getForeground());
			propDialog = new IBMPropertyDialog(IBMBeanSupport.getString(IBMStrings.ColorPropertiesTitle), foregroundEditor.getCustomEditor(), true);
			break;
		case BACKGROUND_DIALOG :
            //set up editor with current value
            backgroundEditor.setValue(preview.getBackground());
			propDialog = new IBMPropertyDialog(IBMBeanSupport.getString(IBMStrings.ColorPropertiesTitle), backgroundEditor.getCustomEditor(), true);
			break;
		// actionPerformed only ever sets propDialogType to one of the three constants above.
		default :
			propDialog = null;
			break;
	}

    if (propDialog != null) {
		propDialog.initialize();
		IBMBeanSupport.centerWindow(propDialog);
		propDialog.show();
    }
	
	// 10000 is the dialog's OK return value
	if (propDialog.getReturnValue() == 10000) {
		switch (propDialogType) {
			case FONT_DIALOG :
				preview.setFont((Font) fontEditor.getValue());
				break;
			case FOREGROUND_DIALOG :
				preview.setForeground((Color) foregroundEditor.getValue());
				break;
			case BACKGROUND_DIALOG :
				preview.setBackground((Color) backgroundEditor.getValue());
				break;
		}
		preview.repaint();
	}

}
}
