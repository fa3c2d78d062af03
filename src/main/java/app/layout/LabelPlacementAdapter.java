package app.layout;

import app.graph.EdgeRef;

/**
 * Ties a label's placement record to the edge of the layout graph that carries the label.
 */
public class LabelPlacementAdapter
{
	private final LabelPlacement placement;
	private final EdgeRef edge;

	public LabelPlacementAdapter(final LabelPlacement placement, final EdgeRef edge)
	{
		this.placement = placement;
		this.edge = edge;
	}

	public LabelPlacement getPlacement()
	{
		return placement;
	}

	public EdgeRef getEdge()
	{
		return edge;
	}
}
