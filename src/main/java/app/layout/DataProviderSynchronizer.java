package app.layout;

import app.geom.Point;
import app.graph.DataProvider;
import app.graph.DataMap;
import app.graph.EdgeRef;
import app.graph.EdgeSelection;
import app.graph.ItemCursor;
import app.graph.ModelNode;
import app.util.MapFactory;

/**
 * Remembers the source and target offsets of the edges whose
 * {@link LabelData} registered under {@link DataKeys#SOURCE_LABEL_DPKEY} or
 * {@link DataKeys#TARGET_LABEL_DPKEY} is visible, runs the delegate and then
 * handles the offsets that the delegate changed.
 * <p>
 * If {@link #isWriteBack() write back} is enabled (the default), the old offsets,
 * made absolute with respect to the edge's end nodes, are stored in the edge's
 * label data; otherwise the old offsets are restored.
 */
public class DataProviderSynchronizer extends DelegatingLayouter
{
	private boolean writeBack = true;

	public DataProviderSynchronizer()
	{
		super();
	}

	/**
	 * @param innerLayouter the algorithm that is invoked by this stage.
	 */
	public DataProviderSynchronizer(final Layouter innerLayouter)
	{
		super(innerLayouter);
	}

	/**
	 * Returns <code>true</code> if changed offsets are written to the edge's
	 * label data instead of being restored.
	 */
	public boolean isWriteBack()
	{
		return this.writeBack;
	}

	/**
	 * @param writeBack <code>true</code> to write changed offsets to the edge's
	 * label data instead of restoring them.
	 */
	public void setWriteBack(final boolean writeBack)
	{
		this.writeBack = writeBack;
	}

	public boolean canLayout(final LayoutGraph graph)
	{
		return canLayoutDelegate(graph);
	}

	public void doLayout(final LayoutGraph graph)
	{
		// Without a delegate nothing can change the offsets, so the stage returns at once.
		if (getDelegate() == null)
		{
			return;
		}

		boolean hasSourceData = false;

		final DataProvider sourceData = graph.getDataProvider(DataKeys.SOURCE_LABEL_DPKEY);
		final DataProvider targetData = graph.getDataProvider(DataKeys.TARGET_LABEL_DPKEY);

		if (sourceData == null && targetData == null)
		{
			// no label/port data, save some work and invoke delegate
			layoutDelegate(graph);
			return;
		}

		// save the offsets of the flagged edges
		final DataMap sourceOffsets = MapFactory.newEdgeMap();
		final DataMap targetOffsets = MapFactory.newEdgeMap();
		// Each flagged edge is entered once, even when both its source and target data qualify.
		final EdgeSelection edgeSelection = new EdgeSelection();
		for (ItemCursor edgeCursor = graph.edgeCursor(); edgeCursor.hasNext();)
		{
			final EdgeRef edge = edgeCursor.current();
			hasSourceData = hasDataFor(edge, sourceData);
			if (LayoutGraph.stop) return;
			if (hasSourceData)
			{
				// Offsets are saved before the delegate runs so that changes can be found by
				// comparison afterwards.
				sourceOffsets.put(edge, graph.getSourceOffset(edge));
				edgeSelection.add(edge);
			}
			if (hasDataFor(edge, targetData))
			{
				targetOffsets.put(edge, graph.getTargetOffset(edge));
				if (sourceOffsets.get(edge) == null)
				{
					edgeSelection.add(edge);
				}
			}
			edgeCursor.next();
			if (LayoutGraph.stop) break;
		}

		// invoke layout
		layoutDelegate(graph);
		// handle the offsets that the layout changed
		for (ItemCursor edgeCursor = edgeSelection.cursor(); edgeCursor.hasNext();)
		{
			EdgeLabelData lyData = null;
			final EdgeRef edge = edgeCursor.current();

			final Point oldSourceOffset = (Point)sourceOffsets.get(edge);
			if (oldSourceOffset != null)
			{
				final Point sourceOffset = graph.getSourceOffset(edge);
				// Compared with equals. An offset the delegate left equal is not touched.
				if (!sourceOffset.equals(oldSourceOffset))
				{
					if (writeBack)
					{
						lyData = (EdgeLabelData)graph.getEdgeLabelData(edge);
						// Write-back stores the pre-layout offset, made absolute by adding the
						// source node's x and y. The delegate's new offset stays on the edge.
						lyData.setSourceOffset(offsetByNode(oldSourceOffset, edge.source(), graph));
					}
					else
					{
						graph.setSourceOffset(edge, oldSourceOffset);
					}
				}
			}

			final Point oldTargetOffset = (Point)targetOffsets.get(edge);
			if (oldTargetOffset != null)
			{
				final Point targetOffset = graph.getTargetOffset(edge);
				if (!targetOffset.equals(oldTargetOffset))
				{
					if (writeBack)
					{
						// Reuses the label data fetched for the source side, so both offsets go
						// into one object and one setEdgeLabelData call.
						if (lyData == null)
							lyData = (EdgeLabelData)graph.getEdgeLabelData(edge);
						lyData.setTargetOffset(offsetByNode(oldTargetOffset, edge.target(), graph));
						if (LayoutGraph.stop) graph.setTargetOffset(edge, oldTargetOffset);
					}
					else
					{
						graph.setTargetOffset(edge, oldTargetOffset);
					}
				}
			}

			// Label data is stored back only when write-back changed it.
			if (lyData != null)
			{
				graph.setEdgeLabelData(edge, lyData);
			}

			edgeCursor.next();
			if (LayoutGraph.stop) return;
		}
	}

	/**
	 * For example, offset (5, -2) at a node with x 100 and y 40 gives (105, 38).
	 */
	private static Point offsetByNode(final Point offset, final ModelNode node, final LayoutGraph graph)
	{
		return new Point(graph.getNodeX(node) + offset.getX(), graph.getNodeY(node) + offset.getY());
	}

	/**
	 * True only when the provider exists and holds visible LabelData for the edge. Any other value
	 * type fails the cast.
	 */
	private static boolean hasDataFor(final EdgeRef edge, final DataProvider provider)
	{
		return provider != null && provider.get(edge) != null && ((LabelData)provider.get(edge)).isVisible();
	}
}
