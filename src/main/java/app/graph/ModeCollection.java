/*
 * Doubly linked list whose cells can be held and unlinked directly, while AbstractSequentialList
 * builds the java.util.List operations on top of listIterator. head, tail and size change only in
 * insertBefore, removeCell and clear, and every other insertion or removal goes through one of
 * these. A removed cell keeps its own links, so a walk can go on from it.
 */
package app.graph;

import java.util.AbstractSequentialList;
import java.util.Collection;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * A doubly linked list made of {@link ListCell}s, also a {@link java.util.List}.
 */
public class ModeCollection extends AbstractSequentialList
{
	/**
	 * Null on an empty list; otherwise head.pred and tail.succ are null.
	 */
	private ListCell head;
	private ListCell tail;
	private int size;

	public ModeCollection()
	{
	}

	public ModeCollection(final Collection items)
	{
		// Appends in the collection's iteration order.
		addAll(items);
	}

	public int size()
	{
		return size;
	}

	public boolean add(final Object value)
	{
		append(value);
		return true;
	}

	public ListCell append(final Object value)
	{
		// Inserting before null means inserting at the end.
		return insertBefore(value, null);
	}

	public ListCell addLast(final Object value)
	{
		return append(value);
	}

	public ListCell addFirst(final Object value)
	{
		// On an empty list head is null, so this behaves like append.
		return insertBefore(value, head);
	}

	/** Inserts the value before the given cell, or at the end when the cell is null. */
	public ListCell insertBefore(final Object value, final ListCell cell)
	{
		final ListCell added = new ListCell(value);
		added.succ = cell;
		// When appending, the new cell follows the old tail, which is null on an empty list.
		added.pred = cell == null ? tail : cell.pred;
		// Without a predecessor the new cell becomes head.
		if (added.pred == null)
		{
			head = added;
		}
		else
		{
			added.pred.succ = added;
		}
		// Without a successor the new cell becomes tail.
		if (cell == null)
		{
			tail = added;
		}
		else
		{
			cell.pred = added;
		}
		size++;
		// Keeps AbstractList's change counter in step with every structural change.
		modCount++;
		return added;
	}

	/** Unlinks the cell; the cell keeps its links, so a walk can go on from it. */
	public void removeCell(final ListCell cell)
	{
		// The cell must belong to this list and must not already be removed, because size drops
		// and the neighbours are relinked without any check.
		if (cell.pred == null)
		{
			head = cell.succ;
		}
		else
		{
			cell.pred.succ = cell.succ;
		}
		if (cell.succ == null)
		{
			tail = cell.pred;
		}
		else
		{
			cell.succ.pred = cell.pred;
		}
		size--;
		modCount++;
	}

	/**
	 * A ListCell whose static type is Object goes to remove(Object) instead of this method.
	 */
	public void remove(final ListCell cell)
	{
		removeCell(cell);
	}

	/** Removes the first cell holding the value. */
	public boolean remove(final Object value)
	{
		// Matches by equals and removes only the first match, so duplicates further on stay.
		for (ListCell cell = head; cell != null; cell = cell.succ)
		{
			if (value == null ? cell.value == null : value.equals(cell.value))
			{
				removeCell(cell);
				return true;
			}
		}
		return false;
	}

	public ListCell firstCell()
	{
		return head;
	}

	public ListCell head()
	{
		return head;
	}

	public ListCell getFirst()
	{
		return head;
	}

	public ListCell lastCell()
	{
		return tail;
	}

	public Object first()
	{
		if (head == null)
		{
			throw new NoSuchElementException();
		}
		// first and last throw on an empty list instead of returning null.
		return head.value;
	}

	public Object last()
	{
		if (tail == null)
		{
			throw new NoSuchElementException();
		}
		return tail.value;
	}

	public Object takeFirst()
	{
		final Object value = first();
		// first() throws before anything is unlinked, so an empty list is left unchanged.
		removeCell(head);
		return value;
	}

	public void clear()
	{
		// The old cells keep their links to each other; only the list lets go of them.
		head = null;
		tail = null;
		size = 0;
		modCount++;
	}

	/** The values in list order, read without an iterator. */
	Object[] values()
	{
		// Filled by following succ links, so the result is in list order and has length size.
		final Object[] values = new Object[size];
		int i = 0;
		for (ListCell cell = head; cell != null; cell = cell.succ)
		{
			values[i++] = cell.value;
		}
		return values;
	}

	public ModeItems items()
	{
		return new ModeItems(this);
	}

	public ListIterator listIterator(final int index)
	{
		// index == size is allowed and leaves the cursor after the last element.
		if (index < 0 || index > size)
		{
			throw new IndexOutOfBoundsException("Index: " + index);
		}
		ListCell start = head;
		// Reaching the start takes index steps from head.
		for (int i = 0; i < index; i++)
		{
			start = start.succ;
		}
		final ListCell first = start;
		return new ListIterator()
		{
			private ListCell nextCell = first;
			private ListCell lastReturned;
			private int nextIndex = index;

			public boolean hasNext()
			{
				return nextCell != null;
			}

			public Object next()
			{
				if (nextCell == null)
				{
					throw new NoSuchElementException();
				}
				lastReturned = nextCell;
				nextCell = nextCell.succ;
				nextIndex++;
				return lastReturned.value;
			}

			public boolean hasPrevious()
			{
				return nextIndex > 0;
			}

			public Object previous()
			{
				if (nextIndex == 0)
				{
					throw new NoSuchElementException();
				}
				// At the end, stepping back lands on tail. For [x, y] at the end, previous returns
				// y and sets nextIndex to 1.
				nextCell = nextCell == null ? tail : nextCell.pred;
				lastReturned = nextCell;
				nextIndex--;
				return lastReturned.value;
			}

			public int nextIndex()
			{
				return nextIndex;
			}

			public int previousIndex()
			{
				return nextIndex - 1;
			}

			public void remove()
			{
				if (lastReturned == null)
				{
					throw new IllegalStateException();
				}
				// After previous(), the removed cell is the cursor's next cell, so the cursor
				// moves on and nextIndex stays. After next(), the cell lay before the cursor, so
				// nextIndex drops by one.
				if (lastReturned == nextCell)
				{
					nextCell = nextCell.succ;
				}
				else
				{
					nextIndex--;
				}
				removeCell(lastReturned);
				// Clearing lastReturned makes a second remove or set without a new move throw.
				lastReturned = null;
			}

			public void set(final Object value)
			{
				if (lastReturned == null)
				{
					throw new IllegalStateException();
				}
				// Replaces the value in place; the list's structure and modCount are untouched.
				lastReturned.value = value;
			}

			public void add(final Object value)
			{
				// The new value lands before nextCell, or at the end when nextCell is null, so the
				// following next() is unaffected and previous() returns the new value.
				insertBefore(value, nextCell);
				nextIndex++;
				lastReturned = null;
			}
		};
	}
}
