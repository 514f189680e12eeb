/*
 * Hosts the composer's design surface: a panel holding two direct-edit text controls and a
 * nonvisual surface. When an app is opened, setApp fills the surface with the app's nonvisual
 * parts, then adds a matte holding an edit part wrapped around the app panel. Mouse moves and
 * drags over this panel or the surface are converted to this panel's coordinates and sent to the
 * composer's two rulers. componentContainingPoint walks down the tree to the innermost component
 * under a point, skipping transform-part layers. setApp and removeApp also update shared composer
 * state: selection, undo manager, palette loading, menu bar and scrollbars.
 */
package ibm.appauthor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Panel;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.Beans;

public
class IBMLayoutArea
	extends
		Panel
	implements
		MouseListener,
		MouseMotionListener
{
	// Constants
	static final int directEditTextFieldMinWidth= 50;
	static final int directEditTextAreaMinHeight= 75;
	static final int directEditTextAreaMinWidth= 100;

    // Subcomponents
	IBMAppPanel appPanel;
	TextArea directEditTextArea;
	TextField directEditTextField;
    /**
     * Created anew by each setApp and added to the nonvisual surface; it holds the edit part for
     * the open app.
     */
    IBMMatte matte;
    IBMNonvisualSurface nonvisualSurface;
    IBMPositionLayout posLayout;

public
static String copyright() { return "Copyright 1996,1997 Example Corp."; } 

public
IBMLayoutArea()
{
	setBackground(SystemColor.controlShadow);
	posLayout= new IBMPositionLayout();
	setLayout(posLayout);
	// The direct-edit fields are added before the nonvisual surface, so they come first in child
	// order, and componentContainingPoint takes the first child that contains the point.
	addDirectEditFields();
	addNonvisualSurface();
	// Listening here and on the surface (see addNonvisualSurface) lets the rulers follow the
	// pointer over either.
	addMouseListener(this);
	addMouseMotionListener(this);
} // IBMLayoutArea

void
addNonvisualSurface()
{
	nonvisualSurface= new IBMNonvisualSurface();
    IBMPositionConstraints cons= new IBMPositionConstraints();
	cons.fill= 1;
    posLayout.setConstraints(nonvisualSurface, cons);
	add(nonvisualSurface);
	// Events from the surface carry surface-relative points, which updateStatus translates back to
	// this panel.
	nonvisualSurface.addMouseListener(this);
	nonvisualSurface.addMouseMotionListener(this);
} // addNonvisualSurface

private
void addDirectEditFields()
{
	//direct edit text field
	directEditTextField= new TextField();
    IBMPositionConstraints cons= new IBMPositionConstraints();
	// The field starts with zero width and height just off the top-left corner, so it takes no
	// visible space until its constraints change.
	cons.x= -2;
	cons.y= -2;
	cons.width= 0;
	cons.height= 0;
    posLayout.setConstraints(directEditTextField, cons);
	add(directEditTextField);
	directEditTextField.addKeyListener(IBMGlobals.composer);
	directEditTextField.setBackground(Color.white);
	//direct edit text area
	directEditTextArea= new TextArea();
	cons= new IBMPositionConstraints();
	cons.x= -2;
	cons.y= -2;
	cons.width= 0;
	cons.height= 0;
    posLayout.setConstraints(directEditTextArea, cons);
	add(directEditTextArea);
	directEditTextArea.addKeyListener(IBMGlobals.composer);
	directEditTextArea.setBackground(Color.white);
} // addDirectEditFields

IBMVector
componentContainingPoint(Point pt) 
{
	// Returns a two-element vector holding the innermost component under pt and pt in that
	// component's coordinates. If no direct child contains the point, both elements are null. pt
	// is copied, so the caller's Point is not changed.
	IBMVector v= new IBMVector();
	Point p= new Point(pt.x, pt.y);
	Component[] c= getComponents();
    Component component= null;
	int i;
	// Only direct children are tested here, and the first one found wins. Transform-part layers
	// are skipped, so whatever lies beneath them is found instead.
	for (i= 0; i < c.length; i++) {
        if (c[i].contains(p.x - c[i].getLocation().x, p.y - c[i].getLocation().y)) {
			if (!Beans.isInstanceOf(c[i], IBMTransformPartLayer.class)) {
				component= c[i];
				break;
			}
		}
	}
	if (component == null) {
		v.addElement(null);
		v.addElement(null);
		return v;
	}
	if (component == this) {
		v.addElement(this);
		v.addElement(p);
		return v;
	}
	Component lastContainer;
	// Each pass moves p into the current component's coordinates, then descends to the first
	// non-layer child containing it. The loop stops when no child matches or the component is not
	// a Container. Example: pt (20,30) over the surface at (0,0), then a matte at (10,10), then an
	// edit part at (5,5) gives (20,30), then (10,20), ending with the edit part and (5,15).
	do {
        p.x -= component.getLocation().x;
        p.y -= component.getLocation().y;
		lastContainer= component;
		// Beans.isInstanceOf and getInstanceOf are used in place of instanceof and a cast, so a
		// bean's Container view is honoured.
		if (Beans.isInstanceOf(lastContainer, Container.class)) {
			c= ((Container)Beans.getInstanceOf(lastContainer, Container.class)).getComponents();
            for (i= 0; i < c.length; i++) {
				if (c[i].contains(p.x - c[i].getLocation().x, p.y - c[i].getLocation().y)) {
					if (!Beans.isInstanceOf(c[i], IBMTransformPartLayer.class)) {
						component= c[i];
						break;
					}
				}
			}
		}
        } while (component != lastContainer);
	v.addElement(lastContainer);
	v.addElement(p);
	return v;
} // componentContainingPoint

void emptyNonvisualSurface()
{
	// removeAll also drops the transform layer, so a new one is added right after.
	nonvisualSurface.removeAll();
	nonvisualSurface.addTransformLayer();
} // emptyNonvisualSurface


public
void mouseDragged(MouseEvent e)
{
	updateStatus(e);
} // mouseDragged

public
void mouseMoved(MouseEvent e)
{
	updateStatus(e);
} // mouseMoved

public
void mousePressed(MouseEvent e)
{}

public
void mouseReleased(MouseEvent e)
{}

public
void mouseEntered(MouseEvent e)
{}

public
void mouseExited(MouseEvent e)
{
	// Sends status index -1 to both rulers instead of a coordinate when the pointer leaves.
	IBMGlobals.composer.layoutAreaScrollPanel.horizRuler.setStatusIndex(-1);
	IBMGlobals.composer.layoutAreaScrollPanel.vertRuler.setStatusIndex(-1);
} // mouseExited

public
void mouseClicked(MouseEvent e)
{}

void
populateNonvisualSurfaceForOpenApp()
{
	IBMEditPart ep;
	IBMPositionConstraints cons;
	// nonvisualParts and nonvisualPartsEditConstraints are parallel vectors: constraint i
	// positions part i on the surface.
	for (int i= 0; i < appPanel.nonvisualParts.size(); i++) {
		ep= (IBMEditPart)appPanel.nonvisualParts.elementAt(i);
		cons= (IBMPositionConstraints)appPanel.nonvisualPartsEditConstraints.elementAt(i);
		nonvisualSurface.posLayout.setConstraints(ep, cons);
        nonvisualSurface.add(ep);
	}
	// After the constraints are applied, the layout holds them, so the saved list is emptied and
	// dropped.
	if (appPanel.nonvisualPartsEditConstraints != null) {
		appPanel.nonvisualPartsEditConstraints.removeAllElements();
		appPanel.nonvisualPartsEditConstraints= null;
	}
} // populateNonvisualSurfaceForOpenApp

void
removeApp()
{
	// Does nothing when no app is open.
	if (appPanel != null) {
		IBMGlobals.composer.deselectSelectedEditParts();
		IBMGlobals.composer.selectionChanged();
		// Surface parts are hidden rather than removed; the next setApp empties the surface.
		for (int i= 0; i < nonvisualSurface.getComponentCount(); i++) {
			nonvisualSurface.getComponent(i).setVisible(false);
		}
		IBMComposer.partsPalette.disableLoading();
		IBMGlobals.composer.menuBar.previewChoice.setState(false);
		IBMGlobals.composer.noOpenApp= true;
		//let ibm container undoManager know about deletion
		IBMVector parts= new IBMVector();
		// The deletion is reported to the undo manager as a single element: the app panel's
		// parent.
		parts.addElement(appPanel.getParent());
        IBMGlobals.composer.partsDeleted(parts);
		IBMGlobals.composer.menuBar.update();
		IBMGlobals.composer.layoutAreaScrollPanel.validateScrollbars();
	}
} // removeApp

void setApp(IBMAppPanel newApp)
{
	// oldApp is kept so that its wrapper can be removed from the surface once the new app is
	// installed.
	IBMAppPanel oldApp= appPanel;
	appPanel= newApp;
	IBMGlobals.composer.noOpenApp= false;
	// The surface is emptied and refilled with the new app's nonvisual parts before the matte is
	// added, so the matte follows them in child order.
	emptyNonvisualSurface();
	populateNonvisualSurfaceForOpenApp();
	matte= new IBMMatte();
	IBMPositionConstraints cons= new IBMPositionConstraints();
	nonvisualSurface.posLayout.setConstraints(matte, cons);
	nonvisualSurface.add(matte);
	IBMEditPart ep= new IBMEditPart();
	cons= new IBMPositionConstraints();
 	IBMPositionConstraints appPanelConstraints= (IBMPositionConstraints)IBMUtil.getPartProperty(appPanel, IBMGlobals.SizePositionPropertyName);
	IBMPositionLayout layout= (IBMPositionLayout)matte.getLayout();
	layout.setConstraints(ep, cons);
	matte.add(ep);
	//set the app panel name prop if null
	String name= (String)IBMUtil.getPartProperty(appPanel, IBMGlobals.NamePropertyName);
	if (name == null) {
		IBMUtil.setUniquePartNameForPart(appPanel, appPanel);
	}
	ep.setTarget(appPanel);
	// A width or height of -1 is not copied, so the fresh constraints keep their own value on that
	// axis.
	if (appPanelConstraints != null) {
		if (appPanelConstraints.width != -1) {
			cons.width= appPanelConstraints.width;
		}
		if (appPanelConstraints.height != -1) {
			cons.height= appPanelConstraints.height;
		}
		layout.setConstraints(ep, cons);
	}
	//in case this is a reopen of an app
	if (oldApp != null) {
		// The old app's panel is reached through two getParent calls and removed from the surface.
		nonvisualSurface.remove(oldApp.getParent().getParent());
	}
	//let container undo manager know about new (i.e., opened) parts
	IBMGlobals.composer.undoManager.appPanel= appPanel;
	IBMGlobals.composer.partsAdded(null);
	IBMComposer.partsPalette.enableLoading();
	IBMGlobals.composer.menuBar.update();
    IBMGlobals.composer.layoutAreaScrollPanel.validateScrollbars();
} // setApp

/**
 * Climbs from comp toward this panel, adding each component's location, and stops on reaching this
 * panel or the top of the tree. Example: (3,4) in an edit part at (5,5), inside a matte at
 * (10,10), on the surface at (0,0), becomes (18,19). If comp has no parent, an unchanged copy is
 * returned.
 */
Point translatePointToMe(Point pt, Component comp) {
	Point p;
	Component c, par;
	p= new Point(pt.x, pt.y);
	c= comp;
	par= comp.getParent();
	if (par == null) {return p;}
	while (true) {
		p.x += c.getLocation().x;
		p.y += c.getLocation().y;
		c= par;
		par= par.getParent();
		if (c == this) {break;}
		if (par == null) {break;}
	}
	return p;
} // translatePointToMe

private
void updateStatus(MouseEvent e)
{
	// Only the horizontal ruler is checked because setRulersVisible shows and hides both rulers
	// together.
	if (IBMGlobals.composer.layoutAreaScrollPanel.horizRuler.isVisible()) {
		Point p= null;
		if (e.getComponent() != this) {
			p= translatePointToMe(e.getPoint(), e.getComponent());
		} else {
			p= e.getPoint();
		}
		IBMGlobals.composer.layoutAreaScrollPanel.horizRuler.setStatusIndex(p.x);
		IBMGlobals.composer.layoutAreaScrollPanel.vertRuler.setStatusIndex(p.y);
	}
}

}
