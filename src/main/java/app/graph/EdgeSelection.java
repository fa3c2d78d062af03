package app.graph;

/**
 * A list of edges.
 */
public class EdgeSelection extends ModeCollection
{
	public EdgeSelection()
	{
	}

	public EdgeSelection(final EdgeRef edge)
	{
		add(edge);
	}

	public EdgeSelection(final ItemCursor edges)
	{
		for (; edges.ok(); edges.next())
		{
			add(edges.current());
		}
	}

	/** The edges of the cursor for which the filter answers true. */
	public EdgeSelection(final ItemCursor edges, final DataProvider filter)
	{
		for (; edges.ok(); edges.next())
		{
			if (filter.getBool(edges.current()))
			{
				add(edges.current());
			}
		}
	}

	public ItemCursor cursor()
	{
		return new EdgeCursor(values());
	}

	public ItemCursor edges()
	{
		return cursor();
	}
}
