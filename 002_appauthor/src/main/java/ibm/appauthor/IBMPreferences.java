package ibm.appauthor;

class IBMPreferences {
	static String compiler = "javac";
	static String browserViewer = "appletviewer";
	static String helpBrowser = "";
	static String runner = "java";
	static int dropGuideSize = 10;
	/**
	 * Name of the details window page to open first, or null for Properties.
	 */
	static String detailsWindowPage = null;
}
