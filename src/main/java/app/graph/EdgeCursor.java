/*
 * Edge cursor over an array handed in by the caller, such as Config's copy of its edge list; each
 * accessor casts what SnapshotCursor yields to EdgeRef.
 */
package app.graph;

class EdgeCursor extends SnapshotCursor implements ItemCursor
{
	EdgeCursor(final Object[] edges)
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
