/*
 * nodes(), cursor() and iterator() each build a fresh NodeCursor over values(), so every call
 * starts at the first node.
 */
package app.graph;

/**
 * A list of nodes.
 */
public class NodeSelection extends ModeCollection
{
	public NodeSelection()
	{
	}

	public NodeSelection(final ModelNode node)
	{
		add(node);
	}

	public ChildIterator nodes()
	{
		return new NodeCursor(values());
	}

	public ChildIterator cursor()
	{
		return nodes();
	}

	public ChildIterator iterator()
	{
		return nodes();
	}
}
