package app.table;

import java.awt.Rectangle;

import app.graph.ModelNode;

/**
 * A graph that holds one shape per node.
 */
public interface ImageSource {
	BaseShape getShape(ModelNode node);

	/** The smallest rectangle holding every node shape. */
	Rectangle getBoundingBox();
}
