/*
 * Holds one package-visible static patch number, currently 1.
 */
package ibm.appauthor;

class IBMVersion {
	static int patchVersion = 1;
}
