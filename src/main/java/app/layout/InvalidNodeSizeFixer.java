package app.layout;

import app.geom.Point;
import app.geom.PointCursor;
import app.geom.SegmentPath;
import app.graph.ChildIterator;
import app.graph.EdgeRef;
import app.graph.ItemCursor;
import app.graph.ModelNode;
import app.util.ChangeRecorder;

/**
 * This stage excludes nodes whose center has a NaN coordinate and edges
 * whose path contains a point with a NaN coordinate while the delegate runs.
 * The excluded elements are restored once the delegate has finished.
 */
public class InvalidNodeSizeFixer extends DelegatingLayouter
{

	public boolean canLayout(final LayoutGraph graph)
	{
		return canLayoutDelegate(graph);
	}

	public void doLayout(final LayoutGraph graph)
	{
		// Records the excluded nodes and edges so restore() can bring them back after the delegate
		// has run.
		final ChangeRecorder changer = new ChangeRecorder(graph);

		// check for invalid node locations
		for (ChildIterator nodeIterator = graph.nodeIterator(); nodeIterator.hasNext();)
		{
			final ModelNode modelNode = nodeIterator.current();
			if (LayoutGraph.stop) break;
			final Point loc = graph.getNodeCenter(modelNode);
			// Only NaN in either coordinate marks the node. Infinite coordinates are not excluded.
			if (Double.isNaN(loc.getX()) || Double.isNaN(loc.getY()))
			{
				changer.markInvalid(modelNode);
			}
			nodeIterator.next();
		}

		// check for invalid edge points
		for (ItemCursor edgeCursor = graph.edgeCursor(); edgeCursor.hasNext();)
		{
			final EdgeRef edge = edgeCursor.current();
			final SegmentPath polyline = graph.getEdgePath(edge);
			if (LayoutGraph.stop)
			{
				changer.restore();
				return;
			}
			for (PointCursor pc = polyline.points(); pc.hasNext();)
			{
				final Point point = pc.current();
				if (Double.isNaN(point.getX()) || Double.isNaN(point.getY()))
				{
					changer.markInvalid(edge);
					// One NaN point is enough to exclude the edge, so its remaining points are
					// skipped.
					break;
				}
				pc.next();
				if (LayoutGraph.stop) break;
			}
			edgeCursor.next();
			if (LayoutGraph.stop) break;
		}

		// run the delegate, then restore the excluded elements
		try
		{
			layoutDelegate(graph);
		}
		finally
		{
			// Restoring after the delegate ensures the delegate never sees the excluded elements.
			changer.restore();
		}
	}
}
