package ibm.appauthor;

import java.util.Hashtable;

/**
 * The applet parameters of an app, by name.
 */
class IBMAppletParameters extends Hashtable {
}
