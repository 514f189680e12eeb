package ibm.appauthor;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * ResourceBundle that loads its properties from an input stream.
 *
 */

class IBMPropertyResourceBundle extends ResourceBundle {
	private Properties lookup = new IBMProperties();

	/**
	 * The constructor creates a property bundle by
	 * reading the given stream.
	 *
	 * @param stream the input stream from which to read in the resource bundle
	 * @throws IOException if an I/O error occurs
	 */

	public IBMPropertyResourceBundle(InputStream stream) throws IOException {
		lookup.load(stream);
	}
	/**
	 * Gets an object for the given key from this resource bundle.
	 */
	public Object handleGetObject(String key) {
		// A missing key returns null, which lets ResourceBundle go on to the parent bundle.
		return (lookup.get(key));
	}
	/**
	 * Returns an Enumeration of the keys contained in
	 * this ResourceBundle and its parent bundles.
	 */
	public Enumeration<String> getKeys() {
		Object ourKeys = null;

		if (parent != null)
			{
				// Make a hashtable with all our parents keys
				Hashtable hash = new Hashtable<String, String>();
				Enumeration keys = parent.getKeys();

				while (keys.hasMoreElements()) hash.put(keys.nextElement(), this);

				// Add all of our own keys to the parents keys
				keys = lookup.keys();

				while (keys.hasMoreElements()) hash.put(keys.nextElement(), this);

				ourKeys = hash.keys();
			}
		else
			{
				// Without a parent, only this bundle's own keys are returned.
				ourKeys = lookup.keys();
			}

		return (Enumeration<String>) ourKeys;
	}
}
