package app.graph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * A read-only snapshot of the items of a {@link ModeCollection}.
 */
public class ModeItems implements Iterable
{
	private final ArrayList items;

	ModeItems(final Collection items)
	{
		this.items = new ArrayList(items);
	}

	public int size()
	{
		return items.size();
	}

	public Iterator iterator()
	{
		return java.util.Collections.unmodifiableList(items).iterator();
	}
}
