package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import app.geom.GeomUtil;
import app.graph.ModelNode;

/**
 * Paints a preview of the current snap lines for the nodes
 * of a snap entry and the context node.
 */
class SnapPreviewPainter implements Drawable
{
    private final SnapEntry winningEntry;
    private final boolean horizontalSnap;
    private final ModelNode contextNode;
	private final SnapController owner;

    /**
     * Creates a snap preview painter.
     * @param winningEntry discovered snap data record.
     * @param horizontalSnap flag, horizontal or vertical snap.
     * @param contextNode context node.
     */
    SnapPreviewPainter(final SnapController owner, 
    	SnapEntry winningEntry, 
        boolean horizontalSnap,
        ModelNode contextNode)
    {
    	this.owner = owner;
        this.winningEntry = winningEntry;
        this.horizontalSnap = horizontalSnap;
        this.contextNode = contextNode;
    }

    /* (non-Javadoc)
     * @see Drawable#paint(java.awt.Graphics2D)
     */
    public void paint(Graphics2D g)
    {
        boolean debug = DebugFlags.enabled;
        GraphView canvas =
        	owner.getEditor().getGraphView();
        // One color for all lines; the context node's line is painted last, on top of the entry's
        // lines.
        g.setColor(owner.getSnapLineColor());
        // paint along the snap nodes
        for (ModelNode n : (ArrayList<ModelNode>) winningEntry.nodes)
        {
        	SnapController.paintSnapLine(owner, g, canvas, n, horizontalSnap);
            if (debug)
                return;
        }
        // and finally for the main node
        SnapController.paintSnapLine(owner, g, canvas, contextNode, horizontalSnap);
    }
    
    /* (non-Javadoc)
     * @see Drawable#getBounds()
     */
    public Rectangle getBounds()
    {
        boolean debug = DebugFlags.enabled;
        GraphView canvas = 
        	owner.getEditor().getGraphView();
        // Negative width and height make the start rectangle empty before any snap line bounds are
        // added.
        Rectangle2D b =
            new Rectangle2D.Double(0, 0, -1, -1);
        // aggregate all bounds
        for (ModelNode n :
            (ArrayList<ModelNode>) winningEntry.nodes)
        {
            // b is both first operand and target, so the union builds up across iterations.
            GeomUtil.union(
                b,
                SnapController.getSnapLineBounds(owner, canvas, n, horizontalSnap),
                b);
            if (debug)
                return b.getBounds();
        }
        GeomUtil.union(
            b,
            SnapController.getSnapLineBounds(owner, canvas, contextNode, horizontalSnap),
            b);
        return b.getBounds();
    }
    
}
