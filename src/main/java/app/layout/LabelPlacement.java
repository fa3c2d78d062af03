package app.layout;

import app.geom.LabelCandidate;

/**
 * The layout record of one edge label: its data, its placement model and the candidate that the
 * label layout chose for it.
 */
public class LabelPlacement
{
	private final LabelInfo data;
	private final PlacementModel model;
	private LabelCandidate candidate;

	public LabelPlacement(final LabelInfo data, final PlacementModel model)
	{
		this.data = data;
		this.model = model;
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
