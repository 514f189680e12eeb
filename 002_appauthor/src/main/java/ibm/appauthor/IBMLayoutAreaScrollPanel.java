/*
 * Frames the layout area with a bevel and positions all its parts through a position layout. A
 * horizontal and a vertical ruler run along the top and left, a 2x2 mask canvas sits where they
 * meet, and an AWT ScrollPane holds the composer's layout area. The constructor's order matters,
 * because the mask and the scroll pane are placed from the rulers' preferred sizes. Scroll values
 * go to the matching ruler. Each resize recomputes all constraints and sizes the nonvisual surface
 * to its preferred size, so the scrollbars fit its contents.
 */
package ibm.appauthor;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.SystemColor;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

public
class IBMLayoutAreaScrollPanel
    extends Panel
    implements AdjustmentListener
{

// subcomponents
IBMRuler horizRuler, vertRuler;
/**
 * Margins left for the bevel that paint draws.
 */
Insets bevelInsets= new Insets(2, 4, 5, 4); // top,left,bottom,right
Canvas mask;
IBMPositionLayout posLayout;

private int scrollIncrement= 50;
private ScrollPane scrollPane;

public
static String copyright() { return "Copyright 1996,1997 Example Corp."; } 

public IBMLayoutAreaScrollPanel()
{
	setBackground(SystemColor.control);
	posLayout= new IBMPositionLayout();
	setLayout(posLayout);
    addRulers();
    addMask();
	addScrollPane();
	// Creates the layout area and stores it in the global composer, which validateScrollbars later
	// reads.
	addLayoutArea();
} // IBMLayoutAreaScrollPanel

void addLayoutArea() {
	IBMGlobals.composer.layoutArea= new IBMLayoutArea();
	scrollPane.add(IBMGlobals.composer.layoutArea);
	// Each arrow step scrolls 50 pixels.
	scrollPane.getHAdjustable().setUnitIncrement(scrollIncrement);
	scrollPane.getVAdjustable().setUnitIncrement(scrollIncrement);
	scrollPane.getHAdjustable().addAdjustmentListener(this);
	scrollPane.getVAdjustable().addAdjustmentListener(this);
}

void addMask() {
	mask= new Canvas();
	IBMPositionConstraints cons= new IBMPositionConstraints();
	// Placed at the same x,y as the scroll pane in addScrollPane, 2 pixels in from the rulers'
	// inner edges.
	cons.x= bevelInsets.left + vertRuler.getPreferredSize().width - 2;
	cons.y= bevelInsets.top + horizRuler.getPreferredSize().height - 2;
	cons.width= 2;	cons.height= 2;
	posLayout.setConstraints(mask, cons);
	// Index -1 appends the component at the end of the child list.
	add(mask, -1);
}

void addRulers() {
	horizRuler= new IBMRuler(0);
	IBMPositionConstraints cons= new IBMPositionConstraints();
	cons.y= bevelInsets.top;
	posLayout.setConstraints(horizRuler, cons);
    add(horizRuler, -1);
    vertRuler= new IBMRuler(1);
    cons= new IBMPositionConstraints();
    cons.x= bevelInsets.left;
    posLayout.setConstraints(vertRuler, cons);
    add(vertRuler, -1);
}

void addScrollPane() {
    scrollPane= new ScrollPane();
	IBMPositionConstraints cons= new IBMPositionConstraints();
	// Starts 2 pixels before the rulers end, so the pane overlaps them slightly. Its width and
	// height are set in setBounds.
	cons.x= bevelInsets.left + vertRuler.getPreferredSize().width - 2;
	cons.y= bevelInsets.top + horizRuler.getPreferredSize().height - 2;
	posLayout.setConstraints(scrollPane, cons);
	add(scrollPane, -1);
}

public void paint(Graphics g) {
	g.setColor(SystemColor.controlDkShadow);
    // Dark lines on the top and left, a second shade just inside them, and highlight lines on the
    // right and bottom form the sunken frame within the insets.
    g.drawLine(2, 0, getSize().width - 3, 0);
    g.drawLine(2, 0, 2, getSize().height - 4);
    g.setColor(SystemColor.controlShadow);
	g.drawLine(3, 1, getSize().width - 5, 1);
    g.drawLine(3, 1, 3, getSize().height - 6);
    g.setColor(SystemColor.controlLtHighlight);
	g.drawLine(getSize().width - 3, 0, getSize().width - 3, getSize().height - 4);
	g.drawLine(2, getSize().height - 4, getSize().width - 3, getSize().height - 4);
}

public
void adjustmentValueChanged(AdjustmentEvent e) {
	// One listener serves both adjustables, so the event source selects which ruler moves.
	if (e.getAdjustable() == scrollPane.getHAdjustable()) {
		horizRuler.setOpeningIndex(e.getAdjustable().getValue());
	} else {
		if (e.getAdjustable() == scrollPane.getVAdjustable()) {
			vertRuler.setOpeningIndex(e.getAdjustable().getValue());
		}
	}
}

public
void setBounds(int x, int y, int w, int h) {
    super.setBounds(x, y, w, h);
	// Example: a 400x300 panel with both rulers 20 pixels deep puts the horizontal ruler at x = 4
	// + 20 = 24, width 400 - 24 - 4 = 372. The vertical ruler gets y = 2 + 20 = 22, height 300 -
	// 22 - 5 = 273.
	IBMPositionConstraints cons= (IBMPositionConstraints)posLayout.getConstraints(horizRuler);
    cons.x= bevelInsets.left + vertRuler.getPreferredSize().width;
	cons.width= getSize().width - cons.x - bevelInsets.right;
	posLayout.setConstraints(horizRuler, cons);
	horizRuler.invalidate();
	cons= (IBMPositionConstraints)posLayout.getConstraints(vertRuler);
	cons.y= bevelInsets.top + horizRuler.getPreferredSize().height;
	cons.height= getSize().height - cons.y - bevelInsets.bottom;
	posLayout.setConstraints(vertRuler, cons);
	vertRuler.invalidate();
	cons= (IBMPositionConstraints)posLayout.getConstraints(scrollPane);
	// With rulers shown, that same panel gives the scroll pane (22,20) at size 376x277. With
	// rulers hidden, it gives (2,0) at size 396x297, which covers the ruler space.
	if (horizRuler.isVisible()) {
		cons.x= bevelInsets.left + vertRuler.getPreferredSize().width - 2;
		cons.y= bevelInsets.top + horizRuler.getPreferredSize().height - 2;
	} else {
		cons.x= bevelInsets.left - 2;
		cons.y= bevelInsets.top - 2;
	}
	cons.width= getSize().width - cons.x - bevelInsets.right + 2;
	cons.height= getSize().height - cons.y - bevelInsets.bottom + 2;
	posLayout.setConstraints(scrollPane, cons);
	scrollPane.invalidate();
	validateScrollbars();
}

void setRulersVisible(boolean visible) {
	horizRuler.setVisible(visible);
	vertRuler.setVisible(visible);
	mask.setVisible(visible);
	// Calling setBounds again with the current bounds rebuilds the constraints for the new
	// visibility.
	setBounds(getBounds());
}

void
validateScrollbars()
{
	//scrollbars based on layout area size; layout area preferredSize is
	//based on contained nonvisual parts, so the transform layer is taken
	//out while the surface is sized and added back afterwards
	IBMLayoutManager lm= IBMGlobals.composer.layoutArea.nonvisualSurface.posLayout;
	Container nvs= IBMGlobals.composer.layoutArea.nonvisualSurface;
	Component transformLayer= lm.getTransformLayer();
	if (transformLayer != null) {
		nvs.remove(transformLayer);
		lm.setTransformLayer(null);
	}
	IBMGlobals.composer.layoutArea.nonvisualSurface.validate();
	IBMGlobals.composer.layoutArea.nonvisualSurface.setSize(IBMGlobals.composer.layoutArea.nonvisualSurface.getPreferredSize());
	// Validating this panel lets the scroll pane pick up the surface's new size.
	validate();
	// This repaint covers scrollbars that appeared or disappeared.
	repaint(); //in case scrollbars appeared/disappeared
    IBMUtil.addTransformLayer(IBMGlobals.composer.layoutArea.nonvisualSurface.posLayout, IBMGlobals.composer.layoutArea.nonvisualSurface);
    IBMGlobals.composer.layoutArea.nonvisualSurface.validate();
}

}
