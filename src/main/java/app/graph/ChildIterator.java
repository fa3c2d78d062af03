package app.graph;

import java.util.Iterator;

/**
 * Cursor over nodes: current() reads the node at the position, next() and advance() move one step
 * (next() also returns the node it leaves).
 */
public interface ChildIterator extends Iterator
{
	boolean ok();

	boolean isValid();

	boolean hasCurrent();

	ModelNode current();

	ModelNode node();

	ModelNode nextChild();

	ModelNode next();

	void advance();

	void rewind();
}
