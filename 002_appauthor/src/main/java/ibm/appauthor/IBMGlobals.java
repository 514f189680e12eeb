/*
 * Static state read and written from anywhere in the composer: the composer itself, its windows
 * and each part's extended properties, plus fixed property keys, image file names and ticker
 * speeds.
 */
package ibm.appauthor;

import java.util.Hashtable;
import java.util.Vector;

/**
 * State shared by the whole composer.
 */
class IBMGlobals {
	static IBMComposer composer;
	static Vector windows = new Vector();
	/**
	 * Part -> IBMExtendedProperties.
	 */
	static Hashtable extendedProperties = new Hashtable();

	/**
	 * Keys of a part's own properties; IBMEditPart reads a part's name through the first.
	 */
	static final String NamePropertyName = "IBM_name";
	static final String SizePositionPropertyName = "IBM_sizePosition";
	static final String ConnectionsPropertyName = "IBM_connections";

	static final String check = "check.gif";
	static final String nocheck = "nocheck.gif";
	static final String prog1 = "prog1.gif";
	static final String prog2 = "prog2.gif";
	static final String prog3 = "prog3.gif";
	static final String prog4 = "prog4.gif";
	static final String fcust = "fcust.gif";

	/**
	 * Ticker speeds, in characters per second.
	 */
	static final int tickerSlow = 4;
	static final int tickerMedium = 8;
	static final int tickerFast = 16;
	/**
	 * Same speed as tickerSlow, 4 characters per second.
	 */
	static final int slowSpeed = tickerSlow;
}
