/*
 * Exposes a LayoutContext as a GraphAccessor. Each lookup maps the caller's element to the
 * context's element through the context's element map, then asks the context for its box, shape or
 * label boxes.
 */
package app.layout;

import app.graph.EdgeRef;
import app.graph.ModelNode;
import java.awt.Rectangle;

class GraphDataAdapter implements GraphAccessor
{
	private final LayoutContext context;

	GraphDataAdapter(final LayoutContext context)
	{
		this.context = context;
	}

	public Bounds getNodeBox(final Object node)
	{
		return this.context.nodeBox((ModelNode)LayoutContext.getElementMap(this.context).get(node));
	}

	public EdgeShape getEdgeShape(final Object edge)
	{
		return this.context.edgeShape((EdgeRef)LayoutContext.getElementMap(this.context).get(edge));
	}

	public NodeLabelBox[] getNodeLabelBoxes(final Object node)
	{
		return this.context.nodeLabelBoxes((ModelNode)LayoutContext.getElementMap(this.context).get(node));
	}

	public EdgeLabelBox[] getEdgeLabelBoxes(final Object edge)
	{
		return this.context.edgeLabelBoxes((EdgeRef)LayoutContext.getElementMap(this.context).get(edge));
	}

	/**
	 * Bounds come straight from the context, with no element mapping.
	 */
	public Rectangle getBounds()
	{
		return this.context.getBounds();
	}
}
