package app.layout;

import app.geom.LabelCandidate;

/**
 * Wraps an edge label box for one label layout run. It carries the search state, the current
 * candidate, the label data and the adapter to the label's placement record.
 */
public class LabelLayoutWrapper implements EdgeLabelBox
{
	private final EdgeLabelBox box;
	private LabelPlacementAdapter adapter;
	private Object state;
	private LabelCandidate candidate;
	private LabelInfo data;

	public LabelLayoutWrapper(final EdgeLabelBox box)
	{
		this.box = box;
	}

	public Calculator getCalculator()
	{
		return box.getCalculator();
	}

	public Label getLabel()
	{
		return box.getLabel();
	}

	public Placement getPlacement()
	{
		return box.getPlacement();
	}

	public int getIndex()
	{
		return box.getIndex();
	}

	public LabelPlacementAdapter getAdapter()
	{
		return adapter;
	}

	public void setAdapter(final LabelPlacementAdapter adapter)
	{
		this.adapter = adapter;
	}

	public Object getState()
	{
		return state;
	}

	public void setState(final Object state)
	{
		this.state = state;
	}

	public LabelCandidate getCandidate()
	{
		return candidate;
	}

	public void setCandidate(final LabelCandidate candidate)
	{
		this.candidate = candidate;
	}

	public void setData(final LabelInfo data)
	{
		this.data = data;
	}
}
