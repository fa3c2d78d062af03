package app.graph;

/**
 * Cursor over the elements that a collection held when the cursor was made, so the graph may change
 * while it runs. next() returns the element at the position and moves on; advance() and forward()
 * only move.
 */
abstract class SnapshotCursor
{
	private final Object[] items;
	private int pos;

	SnapshotCursor(final Object[] items)
	{
		this.items = items;
	}

	public boolean ok()
	{
		return pos < items.length;
	}

	public boolean hasNext()
	{
		return ok();
	}

	public boolean isValid()
	{
		return ok();
	}

	public boolean hasCurrent()
	{
		return ok();
	}

	Object item()
	{
		return ok() ? items[pos] : null;
	}

	Object step()
	{
		final Object item = item();
		pos++;
		return item;
	}

	public void advance()
	{
		pos++;
	}

	public void forward()
	{
		pos++;
	}

	public void rewind()
	{
		pos = 0;
	}
}
