/*
 * Paints a graph in two passes. paint draws the edges as black lines between node centers, then
 * draws each node shape on top, either fully or as frames only. paintOverlay draws over the items
 * of a GraphView whose state is SELECTED (0), with a blue, 3-unit-wide stroke. Any ImageSource
 * passed in must also be a Config, because paint walks it as a graph.
 */
package app.table;

import app.graph.ChildIterator;
import app.graph.Config;
import app.graph.EdgeRef;
import app.graph.ItemCursor;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/**
 * Paints a graph of shapes: the edges as straight lines between the node centers, then the nodes.
 * The overlay pass outlines the selected nodes and edges of a graph view.
 */
public class ImageRenderer implements Renderer {
    private static final Color SELECTION = new Color(0x3060C0);

    public void paint(Graphics2D g, GraphView view) {
        paint(g, (ImageSource) view);
    }

    /**
     * Paints every node shape with its labels.
     */
    public void paint(Graphics2D g, ImageSource source) {
        paint(g, source, false);
    }

    /**
     * Paints only the node frames, without labels.
     */
    public void paintSimplified(Graphics2D g, ImageSource source) {
        paint(g, source, true);
    }

    private void paint(Graphics2D g, ImageSource source, boolean simplified) {
        // Throws ClassCastException for an ImageSource that is not a Config.
        Config graph = (Config) source;
        // The caller's color is saved so that edges draw in black, and it is restored before the
        // nodes are painted.
        Color old = g.getColor();
        g.setColor(Color.black);
        for (ItemCursor ec = graph.edges(); ec.ok(); ec.next()) {
            Line2D line = line(source, ec.current());
            // line gives null when either end node has no shape, so that edge is left out.
            if (line != null)
                g.draw(line);
        }
        g.setColor(old);
        for (ChildIterator nc = graph.nodes(); nc.ok(); nc.next()) {
            BaseShape s = source.getShape(nc.current());
            if (s == null)
                continue;
            // Simplified mode draws only each shape's frame (paintShape), with no labels.
            if (simplified)
                s.paintShape(g);
            else
                s.paint(g);
        }
    }

    /**
     * This leaves the selection color and the 3-unit stroke set on g afterwards.
     */
    public void paintOverlay(Graphics2D g, GraphView view) {
        g.setColor(SELECTION);
        g.setStroke(new BasicStroke(3));
        for (ItemCursor c = view.edges(); c.ok(); c.next()) {
            // getEdgeItem creates a missing edge shape with state 1, so an edge without a shape
            // counts as not selected.
            if (view.getEdgeItem(c.edge()).state == GraphView.SELECTED) {
                // Never null here, because GraphView.getShape creates a shape for any node that
                // lacks one.
                g.draw(line(view, c.edge()));
            }
        }
        for (ChildIterator c = view.nodes(); c.ok(); c.next()) {
            BaseShape shape = view.getNodeItem(c.node());
            if (shape.state == GraphView.SELECTED) {
                g.draw(shape.getBoundingBox());
            }
        }
    }

    /**
     * Joins the centers of the two bounding boxes, for example (0,0,10,10) and (20,0,10,10) give a
     * line from (5,5) to (25,5).
     */
    private static Line2D line(ImageSource source, EdgeRef e) {
        BaseShape s = source.getShape(e.source());
        BaseShape t = source.getShape(e.target());
        if (s == null || t == null)
            return null;
        Rectangle2D a = s.getBoundingBox();
        Rectangle2D b = t.getBoundingBox();
        return new Line2D.Double(a.getCenterX(), a.getCenterY(), b.getCenterX(), b.getCenterY());
    }
}
