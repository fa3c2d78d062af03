package app.table;

import app.graph.ModelNode;

import java.awt.Rectangle;

/**
 * A graph that holds one shape per node.
 */
public interface ImageSource {
    BaseShape getShape(ModelNode node);

    /**
     * The smallest rectangle holding every node shape.
     */
    Rectangle getBoundingBox();
}
