package ibm.appauthor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;

/**
 * IBMPropertyEditorCell
 * <p>
 * A grid cell that shows and edits a property value through a
 * {@link java.beans.PropertyEditor}. The kind of editor (custom editor,
 * list of tags or plain text) decides the UI that is shown to the user.
 *
 * @see IBMPropertyDialog
 * @see IBMPropertyEditor
 */

public class IBMPropertyEditorCell extends IBMTextCell implements PropertyChangeListener {
	// Constants

	private static final int BUTTON_WIDTH = 13;
	/**
	 * FRAME_INSET is the gap kept around the button. LINE_WIDTH is the top row of the drop-down
	 * triangle: 5 pixels, then 3, then 1.
	 */
	private static final int FRAME_INSET = 2;
	private static final int LINE_WIDTH = 5;

	// Editor type constants

	private static final int NON_DISPLAYABLE_EDITOR = 0;
	private static final int CUSTOM_EDITOR = 1;
	private static final int CHOICE_EDITOR = 2;
	private static final int TEXT_EDITOR = 3;

	// Instance variables

	protected PropertyEditor propertyEditor;
	/**
	 * This holds the original IBMFileNameEditor while a temporary IBMStringEditor edits its text.
	 * It is non-null only during that swap.
	 */
	private IBMFileNameEditor oldPropertyEditor;
	Rectangle buttonRect = new Rectangle();
	protected boolean processingIBMFileNameEditor = false;

	/**
	 * This is fixed in setPropertyEditor and is not changed when mousePressed swaps in the
	 * temporary string editor.
	 */
	private int editorType = NON_DISPLAYABLE_EDITOR;
	private IBMPropertyDialog propDialog;

	private IBMPropertiesPage propPage;

	private IBMPropertyGrid propGrid;

	private boolean lastMouseDownOnButton = false;
	private boolean rowWasAlreadyHighlighted = false;

	public static String copyright() {
		return "Copyright 1996,1997 Example Corp.";
	}

	/** IBMPropertyEditorCell constructor  */

	public IBMPropertyEditorCell() {
		this.propertyEditor = null;
		singleClickPolicy(CLICK_POLICY_EDIT);
		this.blank(true);
	}

	/**
	 * addNotify - looks up the enclosing property grid
	 * and the properties page that holds the grid.
	 * This is done here because the parents are only
	 * set once the cell has been added to the grid.
	 */

	public void addNotify() {
		super.addNotify();

		// The grid is expected three containers above the cell. If it is not found, propGrid and
		// propPage stay null, and highlighting and page updates are skipped.
		Component grid = getParent().getParent().getParent();
		if (grid instanceof IBMPropertyGrid) {
			propGrid = (IBMPropertyGrid) grid;
		}

		Container page = grid.getParent();
		if (page instanceof IBMPropertiesPage) {
			propPage = (IBMPropertiesPage) page;
		}
	}

	/**
	 * set property editor
	 * A passed in PropertyEditor is stored
	 * and the type of editor is queried. A cell
	 * without a displayable editor is blank.
	 *
	 * @param   propertyEditor  PropertyEditor
	 */

	public void setPropertyEditor(PropertyEditor propertyEditor) {
		IBMAssert.assert_(propertyEditor != null);
		this.propertyEditor = propertyEditor;
		editorType = getEditorType(this.propertyEditor);
		// The text is stored before blank() decides whether the cell shows anything.
		setValueFromPropertyEditorNoPaint();
		blank(editorType == NON_DISPLAYABLE_EDITOR);
		editable(true);
	}

	/**
	 * get property editor
	 *
	 * @return  PropertyEditor  propertyEditor
	 */

	public PropertyEditor getPropertyEditor() {
		return propertyEditor;
	}

	/**
	 * set cell Text from PropertyEditor
	 * The text set into the cell is
	 * the same as returned by PropertyEditor.getAsText(),
	 * or an empty string rather than null.
	 * If this property editor paints its value itself,
	 * the cell is only repainted.
	 */

	public void setValueFromPropertyEditor() {
		if (propertyEditor.isPaintable()) {
			repaint();
			return;
		}
		text(getValidTextFromPropertyEditor());
	}

	/**
	 * Both a failing getAsText and a null result become "", so the cell never holds null text.
	 */
	private String getValidTextFromPropertyEditor() {
		String currentValue = null;
		try {
			currentValue = propertyEditor.getAsText();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		if (currentValue == null) {
			currentValue = "";
		}
		return currentValue;
	}

	/**
	 * set cell Text from PropertyEditor
	 * without repainting the cell.
	 */

	public void setValueFromPropertyEditorNoPaint() {
		setTextButDoNotPaint(getValidTextFromPropertyEditor());
	}

	/**
	 * editMe - overriding the IBMTextCell.editMe
	 * Only done if the cell is not blank.
	 * Prepares the cell to be edited, highlights its row
	 * and then sets up the edit control for the
	 * type of property editor.
	 */

	public void editMe() {
		if (blank()) {
			return;
		}

		prepareToEdit();

		switch (editorType) {
			case CUSTOM_EDITOR :
				processCustomEditor();
				break;
			case CHOICE_EDITOR :
				processChoiceEditor();
				break;
			case TEXT_EDITOR :
				processTextEditor();
				break;
		}
	}

	protected void prepareToEdit() {
		myParent.resetEditControls();
		//reset the EditControls
		if (isButtonNeeded()) {
			rowWasAlreadyHighlighted = true;
		} else {
			rowWasAlreadyHighlighted = false;
		}

		makeVisible();

		if (propGrid != null) {
			propGrid.setHighlightRow(this);
		}

		inFocus(true);
	}

	private void processCustomEditor() {
		if (processingIBMFileNameEditor) {
			processTextEditor();
			return;
		}
		if (rowWasAlreadyHighlighted || lastMouseDownOnButton) {
			Component customEditor = propertyEditor.getCustomEditor();
			// IBMFileNameEditor shows a file dialog
			// instead of a property dialog.
			if (propertyEditor instanceof IBMFileNameEditor) {
				customEditor.setVisible(true);
				try {
					((IBMFileNameEditor) propertyEditor).updateFromFileDialog();
					// Passing propDialog makes updateAndShow skip setValue. The file dialog has
					// already updated the editor.
					updateAndShow(propDialog);
				} catch (Exception e) {
					cellEditCancelled();
				}
				return;
			}

			String title;
			if (propertyEditor instanceof IBMDialogPropertyEditor) {
				title = ((IBMDialogPropertyEditor) propertyEditor).getDialogTitle();
			} else {
				title = propertyEditor.getClass().getName();
			}

			propDialog = new IBMPropertyDialog(title, customEditor, true);
			IBMPropertyDialog.centerDialogAndShow(propDialog);
			// 10000 is the return value of a dialog closed with OK
			if (propDialog.getReturnValue() == 10000) {
				// The custom editor changed the property editor directly, so only the refresh and
				// completion steps are needed.
				updateAndShow(propDialog);
			} else {
				if (propPage != null) {
					propPage.refreshPropertyEditors();
				}
				selectMe();
				cellEditCancelled();
			}
			// Cleared so that a later updateAndShow with a string or value is not taken for the
			// dialog.
			propDialog = null;
		}
	}

	private void processChoiceEditor() {
		setVisible(false); // hide this cell while the choice is shown
		IBMGridChoice choice = myParent.getChoice();
		choice.setBounds(getBounds());
		// CHOICE_EDITOR is assigned only when getTags() returned non-null.
		String[] choices = propertyEditor.getTags();
		for (int i = 0; i < choices.length; i++) {
			choice.addItem(choices[i]);
		}

		try {
			String currentSelection = propertyEditor.getAsText();
			// If the current text cannot be read, the choice keeps its own default selection.
			choice.select(currentSelection);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		choice.show(this);
	}

	private void processTextEditor() {
		if (editorType != CUSTOM_EDITOR) {
			// The custom-editor path reaches here only for inline file name editing. The cell
			// stays visible there, so its button is still drawn beside the text field.
			setVisible(false); // for the fname editor, leave this visible
		}
		IBMGridTextField textField = myParent.getTextField();
		textField.setText(propertyEditor.getAsText());

		if (processingIBMFileNameEditor) {
			// the textfield needs to stop before the button
			Dimension d = getSize();
			// For example, a cell 100 wide has buttonRect.x = 100 - 13 - 2 - 1 = 84, so the field
			// is 82 wide.
			d.width = buttonRect.x - FRAME_INSET;
			textField.setBounds(getLocation().x, getLocation().y, d.width, d.height);
		} else {
			textField.setBounds(getBounds());
		}
		textField.show(this, true);
	}

	public void updateAndShow(Object modifier) {
		// A String is tried with setAsText first and falls back to setValue. Other objects go
		// straight to setValue. The dialog itself means the editor is already updated.
		if (modifier != propDialog) {
			if (modifier instanceof String) {
				String text = (String) modifier;
				try {
					propertyEditor.setAsText(text);
				} catch (Throwable t) {
					try {
						propertyEditor.setValue(modifier);
					} catch (Throwable t2) {
						t2.printStackTrace();
					}
				}
			} else {
				propertyEditor.setValue(modifier);
			}
		}
		if (propPage != null) {
			propPage.userModified(propertyEditor);
		}
		setVisible(true);
		super.selectMe();
		cellEditComplete();
	}

	public void mousePressed(MouseEvent me) {
		// A press on the button clears the inline text mode so the custom editor opens. A press
		// elsewhere on a file name editor swaps in a string editor, whose changes come back
		// through propertyChange.
		if (buttonRect.contains(me.getX(), me.getY())) {
			lastMouseDownOnButton = true;
			processingIBMFileNameEditor = false;
		} else {
			lastMouseDownOnButton = false;
			if (propertyEditor instanceof IBMFileNameEditor) {
				// edit the file name as plain text
				processingIBMFileNameEditor = true;
				oldPropertyEditor = (IBMFileNameEditor) propertyEditor;
				propertyEditor = new IBMStringEditor();
				propertyEditor.setValue(oldPropertyEditor.getAsText());
				propertyEditor.addPropertyChangeListener(this);
			}
		}
		super.mousePressed(me);
	}

	public void cellEditCancelled() {
		super.cellEditCancelled();
		// On cancel the temporary string editor is dropped and the file name editor is put back.
		if (oldPropertyEditor != null) {
			restoreOriginalPropertyEditor();
		}
	}

	/**
	 * Paint method
	 *
	 * @param g java.awt.Graphics
	 */

	public void paint(Graphics g) {
		super.clearBackground(g);
		if (propertyEditor != null && propertyEditor.isPaintable()) {
			paintPropEdValue(g);
		} else {
			paintText(g);
		}

		if (isButtonNeeded()) {
			paintButton(g);
		}
	}

	// checks if there is a highlighted row and if it is
	// the same row this cell is on
	protected boolean isButtonNeeded() {
		boolean b = false;
		if (propGrid != null) {
			// The button is drawn only on the highlighted row.
			b = (propGrid.getHighlightRow() == myParent.getColumnRow(this).y);
		}
		return b;
	}

	protected void paintButton(Graphics g) {
		// Plain text editors get no button.
		if ((editorType == CUSTOM_EDITOR) || (editorType == CHOICE_EDITOR) || processingIBMFileNameEditor) {
			int x = buttonRect.x;
			int y = buttonRect.y;
			int w = buttonRect.width;
			int h = buttonRect.height;
			// paint a white background underneath and
			// beside the button
			g.setColor(Color.white);
			// A white strip FRAME_INSET wide is left on each side of the button.
			g.fillRect(x - FRAME_INSET, y, w + FRAME_INSET * 2, h);
			g.setColor(SystemColor.control);
			g.fillRect(x, y, w, h);

			// paint 3d button
			IBMRuntime.drawTwoPixelBorder(
				g,
				x,
				y,
				w,
				h,
				SystemColor.controlHighlight,
				SystemColor.controlDkShadow,
				SystemColor.controlLtHighlight,
				SystemColor.controlShadow);

			// paint button label
			g.setColor(Color.black);
			int ex = x + 4;
			int ey = y + h / 2 - 1;

			if (editorType == CHOICE_EDITOR) {
				paintTriangle(g, ex, ey);
			} else {
				// The ellipsis sits at two thirds of the button height, and the triangle starts
				// just above the middle.
				paintEllipsis(g, ex, y + 2 * h / 3);
			}
		}
	}

	private void paintTriangle(Graphics g, int x, int y) {
		int xmax = x + LINE_WIDTH - 1;
		g.drawLine(x, y, xmax, y);
		g.drawLine(x + 1, y + 1, xmax - 1, y + 1);
		g.drawLine(x + 2, y + 2, xmax - 2, y + 2);
	}

	private void paintEllipsis(Graphics g, int x, int y) {
		g.drawLine(x, y, x, y);
		g.drawLine(x + 2, y, x + 2, y);
		g.drawLine(x + 4, y, x + 4, y);
	}

	protected void paintPropEdValue(Graphics g) {
		// The paint box starts at textX and stops short of the button area.
		Rectangle box = new Rectangle(textX, 1, getSize().width - BUTTON_WIDTH - FRAME_INSET - textX - 4, getSize().height - 3);
		Graphics graphics = g.create();
		propertyEditor.paintValue(graphics, box);
		graphics.dispose();
	}

	private void updateButtonRect() {
		// This is derived from the cell size, for example height 20 gives buttonH = 20 - 4 - 1 =
		// 15. It is recomputed in setBounds on every resize.
		int buttonX = getSize().width - BUTTON_WIDTH - FRAME_INSET - 1;
		int buttonW = BUTTON_WIDTH;
		int buttonY = FRAME_INSET;
		int buttonH = getSize().height - FRAME_INSET * 2 - 1;

		buttonRect.setBounds(buttonX, buttonY, buttonW, buttonH);
	}

	/**
	 * Sets the bounds for this cell.
	 * @param x the x position
	 * @param y the y position
	 * @param width the width
	 * @param height the height
	 */
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		updateButtonRect();
	}

	/**
	 * Returns the type of editor for this cell.
	 * @return CUSTOM_EDITOR, CHOICE_EDITOR, TEXT_EDITOR, or NON_DISPLAYABLE_EDITOR
	 */

	private int getEditorType(PropertyEditor pe) {
		int resultEditorType = NON_DISPLAYABLE_EDITOR;
		// We prefer a custom editor
		if (pe.isPaintable() && pe.supportsCustomEditor()) {
			resultEditorType = CUSTOM_EDITOR;
		} else if (pe.getTags() != null) {
			resultEditorType = CHOICE_EDITOR;
		} else if (pe.getAsText() != null) {
			resultEditorType = TEXT_EDITOR;
		}
		return resultEditorType;
	}

	// copies the text edited in the temporary string editor
	// back into the original IBMFileNameEditor
	public void propertyChange(PropertyChangeEvent e) {
		PropertyEditor p = (PropertyEditor) e.getSource();
		String value = p.getAsText();
		// The original editor is restored first so the edited text is set on it rather than on the
		// temporary editor.
		restoreOriginalPropertyEditor();
		propertyEditor.setAsText(value);
	}

	private void restoreOriginalPropertyEditor() {
		propertyEditor = oldPropertyEditor;
		oldPropertyEditor = null;
	}
}
