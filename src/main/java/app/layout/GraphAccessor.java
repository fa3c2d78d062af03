package app.layout;

import java.awt.Rectangle;

/**
 * Read access to the geometry of a graph, looked up by the graph's own nodes and edges.
 */
public interface GraphAccessor
{
	Bounds getNodeBox(Object node);

	EdgeShape getEdgeShape(Object edge);

	NodeLabelBox[] getNodeLabelBoxes(Object node);

	EdgeLabelBox[] getEdgeLabelBoxes(Object edge);

	/** The smallest integer rectangle that holds every node and every edge point. */
	Rectangle getBounds();
}
