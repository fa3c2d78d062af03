package app.graph;

/**
 * An edge of a {@link Config}. Made only by the graph; equality is identity.
 */
public class EdgeRef
{
	Config graph;
	ModelNode source;
	ModelNode target;
	int index;
	boolean visible;

	EdgeRef(final Config graph, final ModelNode source, final ModelNode target)
	{
		this.graph = graph;
		this.source = source;
		this.target = target;
	}

	public ModelNode source()
	{
		return source;
	}

	public ModelNode getSource()
	{
		return source;
	}

	public ModelNode getStart()
	{
		return source;
	}

	public ModelNode sourceNode()
	{
		return source;
	}

	public ModelNode target()
	{
		return target;
	}

	public ModelNode getTarget()
	{
		return target;
	}

	public ModelNode getEnd()
	{
		return target;
	}

	public ModelNode targetNode()
	{
		return target;
	}

	public ModelNode getTargetNode()
	{
		return target;
	}

	public ModelNode opposite(final ModelNode node)
	{
		return node == source ? target : source;
	}

	public int index()
	{
		return index;
	}

	public int getIndex()
	{
		return index;
	}

	public boolean isSelfLoop()
	{
		return source == target;
	}

	/** Both ends at one node, so the edge is routed around that node. */
	public boolean isRoutable()
	{
		return isSelfLoop();
	}

	/** A self-loop leads back to the node it leaves, so a traversal skips it. */
	public boolean isBridge()
	{
		return isSelfLoop();
	}

	public EdgeRef nextOutEdge()
	{
		return next(source.outList);
	}

	public EdgeRef nextInEdge()
	{
		return next(target.inList);
	}

	private EdgeRef next(final java.util.List list)
	{
		final int i = list.indexOf(this);
		return i < 0 || i + 1 >= list.size() ? null : (EdgeRef)list.get(i + 1);
	}

	public Config getGraph()
	{
		return graph;
	}

	public Config owner()
	{
		return graph;
	}

	public String toString()
	{
		return "e" + index + "(" + source + "->" + target + ")";
	}
}
