package app.layout;

/**
 * Stage that prepares the graph, runs the delegate and then restores the graph. Both hooks do
 * nothing unless a subclass overrides them.
 */
public abstract class AbstractStage extends DelegatingLayouter
{
	public AbstractStage()
	{
		super();
	}

	public AbstractStage(final Layouter core)
	{
		super(core);
	}

	protected void prepare(final LayoutGraph graph)
	{
	}

	protected void restore(final LayoutGraph graph)
	{
	}

	public void doLayout(final LayoutGraph graph)
	{
		prepare(graph);
		layoutDelegate(graph);
		restore(graph);
	}

	public boolean canLayout(final LayoutGraph graph)
	{
		return canLayoutDelegate(graph);
	}
}
