package app.layout;

import app.geom.LabelCandidate;

/**
 * The layout record of one edge label: its size and its preferred placement, or its data and its
 * placement model with the candidate that the label layout chose for it.
 */
public class LabelPlacement
{
	private final PlacementDescriptor descriptor;
	private final double width;
	private final double height;
	private final LabelInfo data;
	private final PlacementModel model;
	private LabelCandidate candidate;

	public LabelPlacement(final PlacementDescriptor descriptor, final double width, final double height)
	{
		this.descriptor = descriptor;
		this.width = width;
		this.height = height;
		this.data = null;
		this.model = null;
	}

	public LabelPlacement(final LabelInfo data, final PlacementModel model)
	{
		this.descriptor = null;
		this.width = 0;
		this.height = 0;
		this.data = data;
		this.model = model;
	}

	public PlacementDescriptor getDescriptor()
	{
		return descriptor;
	}

	public double getWidth()
	{
		return width;
	}

	public double getHeight()
	{
		return height;
	}

	public LabelInfo getData()
	{
		return data;
	}

	public PlacementModel getModel()
	{
		return model;
	}

	public LabelCandidate getCandidate()
	{
		return candidate;
	}

	public void setCandidate(final LabelCandidate candidate)
	{
		this.candidate = candidate;
	}
}
