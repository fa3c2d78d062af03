package app.util;

import app.graph.EdgeRef;
import app.graph.EdgeSelection;
import app.graph.ItemCursor;
import app.graph.ModelNode;
import app.layout.LayoutGraph;
import java.util.ArrayList;
import java.util.List;

/**
 * Hides nodes and edges of a graph and brings them back, in reverse order, on {@link #restore()}.
 */
public class ChangeRecorder
{
	private final LayoutGraph graph;
	private final List hidden = new ArrayList();

	public ChangeRecorder(final LayoutGraph graph)
	{
		this.graph = graph;
	}

	/** Hides the node and the edges at it. */
	public void markInvalid(final ModelNode node)
	{
		if (!graph.containsNode(node))
		{
			return;
		}
		for (final ItemCursor c = node.edges(); c.ok(); c.next())
		{
			markInvalid(c.current());
		}
		graph.hide(node);
		hidden.add(node);
	}

	public void markInvalid(final EdgeRef edge)
	{
		if (graph.containsEdge(edge))
		{
			graph.hide(edge);
			hidden.add(edge);
		}
	}

	/** Hides every edge of the list. */
	public void track(final EdgeSelection edges)
	{
		for (final ItemCursor c = edges.cursor(); c.ok(); c.next())
		{
			markInvalid(c.current());
		}
	}

	public void restore()
	{
		for (int i = hidden.size() - 1; i >= 0; i--)
		{
			final Object item = hidden.get(i);
			if (item instanceof ModelNode)
			{
				graph.reinsertNode((ModelNode)item);
			}
			else
			{
				graph.reinsertEdge((EdgeRef)item);
			}
		}
		hidden.clear();
	}
}
