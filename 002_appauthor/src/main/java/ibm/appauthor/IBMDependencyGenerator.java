/*
 * Declares an empty package-private class with no fields or methods.
 */
package ibm.appauthor;

class IBMDependencyGenerator {

}
