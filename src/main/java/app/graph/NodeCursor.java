/*
 * Cursor over a fixed node array: current(), node() and nextChild() read the node without moving,
 * and next() moves on.
 */
package app.graph;

class NodeCursor extends SnapshotCursor implements ChildIterator
{
	NodeCursor(final Object[] nodes)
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
