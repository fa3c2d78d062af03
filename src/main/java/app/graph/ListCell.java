package app.graph;

/**
 * One cell of a {@link ModeCollection}: a value with links to the cells before and after it.
 */
public class ListCell
{
	Object value;
	ListCell succ;
	ListCell pred;

	ListCell(final Object value)
	{
		this.value = value;
	}

	public Object value()
	{
		return value;
	}

	public Object info()
	{
		return value;
	}

	public Object getInfo()
	{
		return value;
	}

	public Object getData()
	{
		return value;
	}

	public Object getItem()
	{
		return value;
	}

	public void setInfo(final Object value)
	{
		this.value = value;
	}

	/** The following cell, null at the end. A removed cell keeps its link. */
	public ListCell next()
	{
		return succ;
	}

	public ListCell succ()
	{
		return succ;
	}

	public ListCell getNext()
	{
		return succ;
	}

	public ListCell pred()
	{
		return pred;
	}
}
