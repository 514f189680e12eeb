/*
 * Accepts file names that end with a given suffix, ignoring case unless told otherwise. In the
 * default mode the suffix is stored lowercased, and each name is lowercased before the endsWith
 * test, so suffix ".TXT" accepts "Notes.txt".
 */
package ibm.appauthor;

import java.io.File;
import java.io.FilenameFilter;

public class IBMFilenameFilter implements FilenameFilter {
	private String suffix;
	private boolean caseSensitive = false;

public static String copyright() {
	return "Copyright 1996,1997 Example Software Ltd.";
	}

public IBMFilenameFilter(String suffix) {
	suffix(suffix);
	}

public IBMFilenameFilter(String suffix, boolean caseSensitive) {
	// caseSensitive must be set before suffix runs, because that call decides whether the stored
	// suffix is lowercased.
	this.caseSensitive = caseSensitive;
	suffix(suffix);
	}

public String suffix() {
	return this.suffix;
	}

public String suffix(String suffix) {
	if (caseSensitive) this.suffix = suffix;
	else this.suffix = suffix.toLowerCase();
	return this.suffix;
	}

public boolean accept(File dir, String filename) {
	if (caseSensitive) return filename.endsWith(suffix());
	else {
		String suffix = this.suffix();
		return filename.toLowerCase().endsWith(suffix.toLowerCase());
		}
	}
}
