package ibm.appauthor;

/**
 * A width or height of -1 means the component's preferred size; fill 1 makes the component cover
 * its container.
 */
class IBMPositionConstraints extends IBMLayoutConstraints {
	int x = 0;
	int y = 0;
	int width = -1;
	int height = -1;
	int fill = 0;
}
