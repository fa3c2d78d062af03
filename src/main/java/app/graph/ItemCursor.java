package app.graph;

import java.util.Iterator;

/**
 * Cursor over edges: current() reads the edge at the position, next(), advance() and forward() move one
 * step (next() also returns the edge it leaves).
 */
public interface ItemCursor extends Iterator
{
	boolean ok();

	boolean isValid();

	EdgeRef current();

	EdgeRef edge();

	EdgeRef getEdge();

	EdgeRef next();

	void advance();

	void forward();

	void rewind();
}
