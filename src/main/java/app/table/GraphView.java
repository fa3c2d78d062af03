package app.table;

import app.graph.ChildIterator;
import app.graph.Config;
import app.graph.ModelNode;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Map;

/**
 * The view-side graph: a graph whose nodes are drawn by shapes.
 */
public class GraphView extends Config implements ImageSource {
    private final Map shapes = new HashMap();

    public BaseShape getShape(ModelNode node) {
        return (BaseShape) shapes.get(node);
    }

    /**
     * Makes shape the drawing of node and binds it to the node.
     */
    public void setShape(ModelNode node, BaseShape shape) {
        shapes.put(node, shape);
        shape.setNode(node);
    }

    public Rectangle getBoundingBox() {
        Rectangle2D r = new Rectangle2D.Double(-1, -1, -1, -1);
        for (ChildIterator it = nodes(); it.ok(); it.next()) {
            BaseShape s = getShape(it.current());
            if (s != null)
                s.addBoundsTo(r);
        }
        return r.getWidth() < 0 ? new Rectangle() : r.getBounds();
    }
}
