package ibm.appauthor;

import java.util.Vector;

/**
 * A Vector whose unsynchronized accessors are used where a single thread owns the list.
 */
class IBMVector extends Vector {

public IBMVector() {
	super();
	}

public IBMVector(int initialCapacity) {
	super(initialCapacity);
	}

Object uelementAt(int index) {
	if (index >= elementCount) throw new ArrayIndexOutOfBoundsException(index);
	return elementData[index];
	}

Object ufirstElement() {
	return uelementAt(0);
	}
}
