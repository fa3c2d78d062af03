package app.layout;

import app.graph.ChildIterator;
import app.graph.DataProvider;

public class LayouterMultiplexer extends DelegatingLayouter
{
	public static final Object LAYOUTER_DPKEY = "y.layout.LayoutMultiplexer.LAYOUTER_DPKEY";

	public boolean canLayout(final LayoutGraph graph)
	{
		// Any non-null graph is accepted. The layouter that would be chosen is not asked.
		return graph != null;
	}

	/**
	 * Calls the layouter returned with {@link #findLayouter(LayoutGraph)}.
	 */
	public void doLayout(final LayoutGraph graph)
	{
		final Layouter layouter = findLayouter(graph);
		if (layouter != null)
		{
			layouter.doLayout(graph);
		}
	}

	/**
	 * Returns the first layouter that the data provider registered under
	 * {@link #LAYOUTER_DPKEY} holds for a node of the graph, or the delegate
	 * if there is none.
	 */
	protected Layouter findLayouter(final LayoutGraph graph)
	{
		Layouter layouter = null;
		final DataProvider layouters = graph.getDataProvider(LAYOUTER_DPKEY);
		if (layouters != null)
		{
			for (final ChildIterator nodes = graph.nodeIterator(); nodes.hasNext();)
			{
				// The first node with a non-null entry decides for the whole graph. Later entries
				// are ignored.
				layouter = (Layouter)layouters.get(nodes.current());
				if (LayoutGraph.stop) return layouter;
				if (layouter != null) return layouter;
				nodes.next();
				if (LayoutGraph.stop) break;
			}
		}
		// With no provider or no node entry, the delegate is used. If it is null, doLayout does
		// nothing.
		layouter = getDelegate();
		return layouter;
	}
}
