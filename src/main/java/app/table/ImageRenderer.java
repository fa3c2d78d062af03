package app.table;

import app.graph.ChildIterator;
import app.graph.Config;
import app.graph.EdgeRef;
import app.graph.ItemCursor;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

/**
 * Paints a graph of shapes: the edges as straight lines between the node centers, then the nodes.
 */
public class ImageRenderer {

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
        Config graph = (Config) source;
        Color old = g.getColor();
        g.setColor(Color.black);
        for (ItemCursor ec = graph.edges(); ec.ok(); ec.next()) {
            EdgeRef e = ec.current();
            BaseShape s = source.getShape(e.source());
            BaseShape t = source.getShape(e.target());
            if (s != null && t != null)
                g.draw(new Line2D.Double(s.getCenterX(), s.getCenterY(), t.getCenterX(), t.getCenterY()));
        }
        g.setColor(old);
        for (ChildIterator nc = graph.nodes(); nc.ok(); nc.next()) {
            BaseShape s = source.getShape(nc.current());
            if (s == null)
                continue;
            if (simplified)
                s.paintShape(g);
            else
                s.paint(g);
        }
    }
}
