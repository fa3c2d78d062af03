/*
 * Temporarily enlarges nodes that are narrower or shorter than the minimum, runs the delegate, and
 * then gives those nodes back their original sizes while keeping the locations the delegate chose.
 */
package app.layout;

import app.geom.Point;
import app.geom.Size2;
import app.graph.ChildIterator;
import app.graph.DataMap;
import app.graph.ModelNode;
import app.graph.NodeSelection;

public class ScaledNodeSizer extends DelegatingLayouter
{
	private double minWidth;
	private double minHeight;

	public ScaledNodeSizer(final Layouter innerLayouter, final double minWidth, final double minHeight)
	{
		this.minHeight = minHeight;
		this.minWidth = minWidth;
		setDelegate(innerLayouter);
	}

	public ScaledNodeSizer(final Layouter innerLayouter)
	{
		// The default minimum is 1 in both directions.
		this(innerLayouter, 1.0d, 1.0d);
	}

	public boolean canLayout(final LayoutGraph graph)
	{
		return canLayoutDelegate(graph);
	}

	public void doLayout(final LayoutGraph graph)
	{
		// resize small nodes
		final DataMap origSizes = graph.createDataMap();
		final NodeSelection resizedNodes = new NodeSelection();
		for (ChildIterator it = graph.nodeIterator(); it.hasNext();)
		{
			final ModelNode node = it.current();
			final Size2 size = graph.getNodeSize(node);
			if (size.getWidth() < minWidth || size.getHeight() < minHeight)
			{
				origSizes.put(node, size);
				// Each dimension is raised on its own, so a 0.5 x 20 node with a 1 x 1 minimum
				// becomes 1 x 20.
				graph.setNodeSize(node, Math.max(minWidth, size.getWidth()),
						Math.max(minHeight, size.getHeight()));
				resizedNodes.add(node);
			}
			it.next();
			if (LayoutGraph.stop) return;
		}

		if (getDelegate() != null)
		{
			getDelegate().doLayout(graph);
		}

		// restore the original sizes, keeping the new locations
		for (ChildIterator it = resizedNodes.iterator(); it.hasNext();)
		{
			final ModelNode node = it.current();
			final Size2 origSize = (Size2)origSizes.get(node);
			// The location is read before the size is restored and set again afterwards, so the
			// top-left corner stays where the delegate put it.
			final Point loc = graph.getNodeLocation(node);
			graph.setNodeSize(node, origSize);
			graph.setNodeLocation(node, loc);
			it.next();
			if (LayoutGraph.stop) return;
		}
		graph.disposeDataMap(origSizes);
	}
}
