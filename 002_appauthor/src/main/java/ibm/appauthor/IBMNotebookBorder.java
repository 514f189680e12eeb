package ibm.appauthor;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.SystemColor;

/**
 * Draws one edge of the notebook frame on a side without tabs. which is the edge, side is the
 * notebook's tab side, and controller is set only for side tab strips.
 */
public class IBMNotebookBorder extends Panel
{
	private int which;
	private int side;
	private IBMNotebookTabSet controller;
	public final static int North = 1;
	public final static int East = 2;
	public final static int West = 3;
	public final static int South = 4;
public static String copyright()
{
	return "Copyright 1996,1997 Example Corp.";
}
public
IBMNotebookBorder(int side, int which, IBMNotebookTabSet controller)
{
	this.which = which;
	this.side = side;
	this.controller = controller;
}
public Dimension getPreferredSize() {
	return getMinimumSize();
}
/**
 * The edge is 4 pixels thick for West, North and East and 2 for South. The other dimension comes
 * from the superclass.
 */
public Dimension getMinimumSize()
{
	Dimension v = super.getMinimumSize();
	switch (which)
	{
		case West:
			v.width = 4;
			break;
		case North:
			v.height = 4;
			break;
		case East:
			v.width = 4;
			break;
		case South:
			v.height = 2;
			break;
	}
	
	return v;
}

public void
paint (Graphics g)
{

	switch (which)
	{
		case North:
		{
			drawNorth(g);
			break;
		}

		case South:
		{
			drawSouth(g);
			break;
		}

		case West:
		{
			drawWest(g);
			break;
		}

		case East:
		{
			drawEast(g);
			break;
		}
	}
}

private void
drawEast (Graphics g)
{

	Dimension d = this.getSize();
	g.setColor(SystemColor.controlDkShadow);
	g.drawLine(d.width - 1, 0, d.width - 1, d.height);
	g.setColor(SystemColor.controlShadow);
	g.drawLine(d.width - 2, 0, d.width - 2, d.height);

}
private void
drawWest (Graphics g)
{
	Dimension d= this.getSize();
	g.setColor(SystemColor.controlLtHighlight);
	g.drawLine(0, 0, 0, d.height - 1);
	g.setColor(SystemColor.controlHighlight);
	g.drawLine(1, 0, 1, d.height - 1);
}
private void
drawSouth (Graphics g)
{
    int base = 0;
    Dimension d= this.getSize();
    if (controller != null)
    {
        // The line is shortened by the side tab strip's width less a 2-pixel overlap; with the
        // tabs on the left it starts after the strip. With a 300-wide panel and a 60-wide strip,
        // width is 242 and base is 58.
        d.width -= controller.getSize().width - 2;
        if (side == IBMNotebook.Left)
        {
            base = controller.getSize().width - 2;
        }
    }

	// A shadow row at y=0 is inset one pixel at each end, and a dark row at y=1 spans full width.
	// Corner pixels complete the bevel.
	g.setColor(SystemColor.controlShadow);
	g.drawLine(base + 1, 0, base + d.width -2, 0);

	g.setColor(SystemColor.controlDkShadow);
	g.drawLine(base + 0, 1, base + d.width -1, 1);
	g.drawLine(base + d.width-1, 0, base + d.width-1, 0);

	g.setColor(SystemColor.controlLtHighlight);
	g.drawLine(base + 0, 0, base + 0, 0);
}
private void
drawNorth (Graphics g)
{
    int base = 0;
	Dimension d= this.getSize();
    if (controller != null)
    {
        d.width -= controller.getSize().width -2;
        if (side == IBMNotebook.Left)
        {
            base = controller.getSize().width - 2;
        }
    }

	// The top two rows stay blank, and light rows are drawn at y=2 and y=3 with a dark pixel at
	// the right end.
	g.setColor(SystemColor.controlLtHighlight);
	g.drawLine(base + 0, 2, base + d.width-1, 2);
	g.drawLine(base + 0, 3, base + 0, 3);


	g.setColor(SystemColor.controlHighlight);
	g.drawLine(1 + base, 3, base + d.width-1, 3);

	g.setColor(SystemColor.controlDkShadow);
	g.drawLine(base + d.width-1, 3, base + d.width-1, 3);

}
}
