package app.graph;

import java.util.Collection;

class NodeCursor extends SnapshotCursor implements ChildIterator
{
	NodeCursor(final Collection nodes)
	{
		super(nodes);
	}

	public ModelNode current()
	{
		return (ModelNode)item();
	}

	public ModelNode node()
	{
		return current();
	}

	public ModelNode nextChild()
	{
		return current();
	}

	public ModelNode next()
	{
		return (ModelNode)step();
	}
}
