package app.graph;

import java.util.Collection;

class EdgeCursor extends SnapshotCursor implements ItemCursor
{
	EdgeCursor(final Collection edges)
	{
		super(edges);
	}

	public EdgeRef current()
	{
		return (EdgeRef)item();
	}

	public EdgeRef edge()
	{
		return current();
	}

	public EdgeRef getEdge()
	{
		return current();
	}

	public EdgeRef next()
	{
		return (EdgeRef)step();
	}
}
