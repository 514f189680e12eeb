package ibm.appauthor;

import java.awt.Component;
import java.awt.FileDialog;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * The editor of IBMFileName properties. Its custom editor is a file dialog, which the caller shows
 * and then reads back through updateFromFileDialog; the name can also be typed as text.
 */
public class IBMFileNameEditor extends IBMPropertyEditor {
	private FileDialog fileDialog;

public String getAsText() {
	Object value = getValue();
	return (value == null) ? "" : value.toString();
	}

public void setAsText(String text) {
	setValue(new IBMFileName(text));
	}

public boolean isPaintable() {
	return true;
	}

public void paintValue(Graphics g, Rectangle box) {
	FontMetrics fm = g.getFontMetrics();
	g.clipRect(box.x, box.y, box.width, box.height);
	g.drawString(getAsText(), box.x, box.y + (box.height + fm.getAscent() - fm.getDescent()) / 2);
	}

public boolean supportsCustomEditor() {
	return true;
	}

public Component getCustomEditor() {
	fileDialog = IBMComposer.openFileDialog;
	if (fileDialog == null) fileDialog = new FileDialog((Frame)IBMGlobals.composer);
	fileDialog.setMode(FileDialog.LOAD);
	fileDialog.setFile(null);
	fileDialog.setDirectory(IBMBeanSupport.lastSavedDirectory);
	return fileDialog;
	}

/**
 * A file picked in the dialog becomes the value; a cancelled dialog leaves the value as it was.
 */
void updateFromFileDialog() {
	if (fileDialog == null || fileDialog.getFile() == null) return;
	setValue(new IBMFileName(fileDialog.getDirectory() + fileDialog.getFile()));
	IBMBeanSupport.lastSavedDirectory = fileDialog.getDirectory();
	}
}
