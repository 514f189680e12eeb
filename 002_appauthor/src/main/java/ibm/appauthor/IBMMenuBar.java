/*
 * Builds the composer's File, Edit, View, Options and Window menus, with labels looked up through
 * IBMBeanSupport.getString, and routes their events to the composer held in IBMGlobals. Plain
 * items report to actionPerformed and check items to itemStateChanged; both tell the items apart
 * by comparing the event source with the fields. update and its two parts set enabling, the undo
 * and redo labels and the check states from the composer's current state. actionPerformed calls
 * updateEditMenu after each command so the Edit menu follows what the command changed.
 */
package ibm.appauthor;

import java.awt.CheckboxMenuItem;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * The composer's menus; each item reaches one of its jobs.
 */
class IBMMenuBar extends MenuBar implements ActionListener, ItemListener {
	MenuItem newItem, closeItem, exitItem;
	MenuItem undoItem, redoItem, copyItem, pasteItem, deleteItem, quickConnectItem;
	CheckboxMenuItem previewChoice;
	MenuItem preferencesItem;
	CheckboxMenuItem detailsChoice, partsPaletteChoice;

/**
 * MenuBar.add appends, so the order of the menu() calls sets the menus' left-to-right order.
 */
public IBMMenuBar() {
	Menu file = menu(IBMStrings.FileMenu);
	newItem = item(file, IBMStrings.NewMenu);
	closeItem = item(file, IBMStrings.Close);
	file.addSeparator();
	exitItem = item(file, IBMStrings.Exit);
	Menu edit = menu(IBMStrings.EditMenu);
	undoItem = item(edit, IBMStrings.Undo);
	redoItem = item(edit, IBMStrings.Redo);
	edit.addSeparator();
	copyItem = item(edit, IBMStrings.Copy);
	pasteItem = item(edit, IBMStrings.Paste);
	deleteItem = item(edit, IBMStrings.Delete);
	edit.addSeparator();
	quickConnectItem = item(edit, IBMStrings.QuickConnect);
	Menu view = menu(IBMStrings.ViewMenu);
	previewChoice = choice(view, IBMStrings.Preview);
	Menu options = menu(IBMStrings.OptionsMenu);
	preferencesItem = item(options, IBMStrings.Preferences);
	Menu window = menu(IBMStrings.WindowMenu);
	detailsChoice = choice(window, IBMStrings.DetailsTitle);
	partsPaletteChoice = choice(window, IBMStrings.PartsPaletteTitle);
	}

private Menu menu(String key) {
	Menu menu = new Menu(IBMBeanSupport.getString(key));
	add(menu);
	return menu;
	}

private MenuItem item(Menu menu, String key) {
	MenuItem item = new MenuItem(IBMBeanSupport.getString(key));
	item.addActionListener(this);
	menu.add(item);
	return item;
	}

private CheckboxMenuItem choice(Menu menu, String key) {
	CheckboxMenuItem item = new CheckboxMenuItem(IBMBeanSupport.getString(key));
	item.addItemListener(this);
	menu.add(item);
	return item;
	}

/**
 * Close and Preview are usable only while an app is open.
 */
void update() {
	boolean open = !IBMGlobals.composer.noOpenApp;
	closeItem.setEnabled(open);
	previewChoice.setEnabled(open);
	updateEditMenu();
	updateWindowMenu();
	}

void updateEditMenu() {
	IBMComposer composer = IBMGlobals.composer;
	IBMUndoManager undoManager = composer.undoManager;
	// A blank description leaves a trailing space that trim drops, so the label is then just the
	// plain Undo text.
	undoItem.setLabel((IBMBeanSupport.getString(IBMStrings.Undo) + " " + undoManager.undoDescription()).trim());
	undoItem.setEnabled(undoManager.canUndo());
	redoItem.setLabel((IBMBeanSupport.getString(IBMStrings.Redo) + " " + undoManager.redoDescription()).trim());
	redoItem.setEnabled(undoManager.canRedo());
	boolean open = !composer.noOpenApp;
	// Copy and Delete count only selected parts other than the app itself; Quick Connect needs
	// exactly one selected edit part.
	boolean partsSelected = open && !composer.selectionWithoutApp().isEmpty();
	copyItem.setEnabled(partsSelected);
	deleteItem.setEnabled(partsSelected);
	pasteItem.setEnabled(open);
	quickConnectItem.setEnabled(open && composer.selectedEditParts.size() == 1);
	}

void updateWindowMenu() {
	// The null checks cover windows not yet created; each check mark shows whether its window is
	// visible now.
	detailsChoice.setState(IBMComposer.detailsWindow != null && IBMComposer.detailsWindow.isVisible());
	partsPaletteChoice.setState(IBMComposer.partsPalette != null && IBMComposer.partsPalette.isVisible());
	}

public void actionPerformed(ActionEvent e) {
	IBMComposer composer = IBMGlobals.composer;
	Object source = e.getSource();
	if (source == newItem) {
		if (composer.newDialog == null) composer.newDialog = new IBMNewDialog();
		IBMBeanSupport.centerWindow(composer.newDialog);
		composer.newDialog.setVisible(true);
		}
	else if (source == closeItem) {
		// Preview is switched off first if it is on; then any pending function is cancelled and
		// the undo history cleared before the app is removed.
		if (previewChoice.getState()) composer.preview(false);
		composer.cancelFunction();
		composer.undoManager.clear();
		composer.layoutArea.removeApp();
		}
	else if (source == exitItem) System.exit(0);
	else if (source == undoItem) composer.undoManager.undo();
	else if (source == redoItem) composer.undoManager.redo();
	else if (source == copyItem) composer.copySelection();
	else if (source == pasteItem) composer.startPaste();
	else if (source == deleteItem) composer.deleteSelection();
	else if (source == quickConnectItem) composer.startQuickConnect();
	else if (source == preferencesItem) {
		// The dialog is built on first use and reused; on reuse it is brought back in line with
		// the current preferences before it is shown.
		if (composer.preferencesDialog == null) composer.preferencesDialog = new IBMPreferencesDialog();
		else composer.preferencesDialog.synchToPreferences();
		IBMBeanSupport.centerWindow(composer.preferencesDialog);
		composer.preferencesDialog.setVisible(true);
		}
	// Runs after every command, so the undo and redo labels and enabling reflect what the command
	// just did.
	updateEditMenu();
	}

public void itemStateChanged(ItemEvent e) {
	boolean on = e.getStateChange() == ItemEvent.SELECTED;
	// The item's new checked state is passed straight on, as the preview switch or as the window's
	// visibility.
	if (e.getSource() == previewChoice) IBMGlobals.composer.preview(on);
	else if (e.getSource() == detailsChoice) IBMComposer.detailsWindow.setVisible(on);
	else if (e.getSource() == partsPaletteChoice) IBMComposer.partsPalette.setVisible(on);
	}
}
