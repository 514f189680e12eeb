package ibm.appauthor;

/**
 * Base type of the constraints an IBMLayoutManager keeps for each component.
 */
class IBMLayoutConstraints implements Cloneable {

public Object clone() {
	try {
		return super.clone();
		}
	catch (CloneNotSupportedException e) {
		throw new InternalError(e.getMessage());
		}
	}
}
