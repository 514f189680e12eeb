package ibm.appauthor;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Transparent layer over a position-laid-out container. It contains no point, so mouse events
 * reach the parts below it; it draws the swipe feedback rectangle.
 */
class IBMTransformPartLayer extends Component {
	private Rectangle feedback;

public boolean contains(int x, int y) {
	return false;
	}

/**
 * r is in the container's coordinates; null removes the feedback.
 */
void setFeedback(Rectangle r) {
	Rectangle old = feedback;
	feedback = (r == null) ? null : new Rectangle(r);
	if (old != null) repaint(old.x, old.y, old.width + 1, old.height + 1);
	if (feedback != null) repaint(feedback.x, feedback.y, feedback.width + 1, feedback.height + 1);
	}

public void paint(Graphics g) {
	if (feedback == null) return;
	Graphics2D g2 = (Graphics2D)g.create();
	g2.setXORMode(Color.white);
	g2.setColor(Color.black);
	g2.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1, new float[] {2, 2}, 0));
	g2.drawRect(feedback.x, feedback.y, feedback.width, feedback.height);
	g2.dispose();
	}
}
