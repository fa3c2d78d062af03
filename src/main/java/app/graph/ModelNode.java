package app.graph;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a {@link Config}. Made only by the graph; equality is identity.
 */
public class ModelNode
{
	Config graph;
	int index;
	boolean visible = true;
	final List outList = new ArrayList();
	final List inList = new ArrayList();

	ModelNode(final Config graph)
	{
		this.graph = graph;
	}

	public int index()
	{
		return index;
	}

	public int getIndex()
	{
		return index;
	}

	public int degree()
	{
		return outList.size() + inList.size();
	}

	public int getDegree()
	{
		return degree();
	}

	/** The visible edges at this node: out edges first, then in edges. */
	public ItemCursor edges()
	{
		final List all = new ArrayList(outList);
		all.addAll(inList);
		return new EdgeCursor(all.toArray());
	}

	public ItemCursor getEdges()
	{
		return edges();
	}

	public ItemCursor openCursor()
	{
		return edges();
	}

	public EdgeRef firstOutEdge()
	{
		return outList.isEmpty() ? null : (EdgeRef)outList.get(0);
	}

	public EdgeRef firstInEdge()
	{
		return inList.isEmpty() ? null : (EdgeRef)inList.get(0);
	}

	public Config getGraph()
	{
		return graph;
	}

	/** The graph, whose data providers answer for this node. */
	public Config getProperties()
	{
		return graph;
	}

	public String toString()
	{
		return "n" + index;
	}
}
