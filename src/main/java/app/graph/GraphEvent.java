package app.graph;

/**
 * A change of a {@link Config}. Types: 0 node created, 1 edge created, 3 node hidden, 5 edge hidden,
 * 6 node reinserted, 7 edge reinserted, 9 edge ends changed, 10 node set inserted, 11 node set removed.
 */
public class GraphEvent
{
	private final Config graph;
	private final int type;
	private final Object data;

	public GraphEvent(final Config graph, final int type, final Object data)
	{
		this.graph = graph;
		this.type = type;
		this.data = data;
	}

	public int getType()
	{
		return type;
	}

	public Object getData()
	{
		return data;
	}

	public Config getGraph()
	{
		return graph;
	}
}
