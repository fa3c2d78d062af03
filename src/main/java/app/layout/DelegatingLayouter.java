package app.layout;

/**
 * Abstract base class for layout stages.
 * @see LayoutStage
 */
public abstract class DelegatingLayouter implements LayoutStage
{
	private Layouter delegate;
	
	public DelegatingLayouter()
	{
		this(null);
	}
	
	public DelegatingLayouter(final Layouter delegateLayouter)
	{
		this.delegate = delegateLayouter;
	}
	
	public void setDelegate(final Layouter layouter)
	{
		this.delegate = layouter;
	}
	
	public Layouter getDelegate()
	{
		return this.delegate;
	}
	
	/**
	 * Runs the delegate on the same graph. With no delegate set, this does nothing.
	 */
	protected void layoutDelegate(final LayoutGraph graph) 
	{
		if (this.delegate != null)
		{
			this.delegate.doLayout(graph);
		}
	}
	
	/**
	 * Convenience implementation calling
	 * {@link Layouter#canLayout(LayoutGraph)} on the
	 * delegate layouter.
	 * @see LayoutStage
	 */
	protected boolean canLayoutDelegate(final LayoutGraph graph)
	{
		if (this.delegate != null)
		{
			return this.delegate.canLayout(graph);
		}
		// Without a delegate nothing can refuse the graph, so it counts as layoutable.
		return true;
	}
}
