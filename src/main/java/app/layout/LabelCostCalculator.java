package app.layout;

import app.geom.LabelCandidate;
import app.geom.Rect;
import app.graph.ChildIterator;
import app.graph.ModeCollection;
import java.util.Iterator;

/**
 * Rates label candidates by the area they share with node boxes and with the labels placed so
 * far. {@link #init} takes the node boxes of a layout; {@link #add} and {@link #remove} keep the
 * placed labels.
 */
public class LabelCostCalculator
{
	private LabelPlacementState state = new LabelPlacementState(1.0);

	public LabelCostCalculator()
	{
	}

	public void init(final LayoutGraph graph)
	{
		state = new LabelPlacementState(1.0);
		for (ChildIterator nc = graph.nodeIterator(); nc.hasNext(); nc.next())
		{
			state.nodeData.add(graph.boundsOf(nc.current()));
		}
	}

	public double cost(final LabelCandidate candidate)
	{
		final Rect box = candidate.getBounds();
		return overlap(box, state.nodeData) + overlap(box, state.labelData);
	}

	public void add(final LabelCandidate candidate)
	{
		state.labelData.add(candidate.getBounds());
	}

	public void remove(final LabelCandidate candidate)
	{
		state.labelData.remove((Object)candidate.getBounds());
	}

	private static double overlap(final Rect box, final ModeCollection obstacles)
	{
		double sum = 0;
		for (Iterator it = obstacles.iterator(); it.hasNext();)
		{
			final Rect r = (Rect)it.next();
			final double w = Math.min(box.x + box.width, r.x + r.width) - Math.max(box.x, r.x);
			final double h = Math.min(box.y + box.height, r.y + r.height) - Math.max(box.y, r.y);
			if (w > 0 && h > 0)
			{
				sum += w * h;
			}
		}
		return sum;
	}
}
