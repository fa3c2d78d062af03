/*
 * Runs the delegate on a LayoutContext built from a graph configuration and an accessor, and for a
 * LayoutGraph the graph serves as both. Results either stay in the context and are returned
 * through its accessor, or are committed back.
 */
package app.layout;

import app.graph.Config;

public class AccessorLayouter extends DelegatingLayouter
{
	
	public AccessorLayouter()
	{
		super();
	}
	
	public AccessorLayouter(Layouter delegate)
	{
		super();
		this.setDelegate(delegate);
	}

	public GraphAccessor createAccessor(LayoutGraph graph)
	{
		return layoutGraph(graph, graph);
	}

	public GraphAccessor layoutGraph(Config graph, GraphAccessor accessor)
	{
		LayoutContext context = new LayoutContext(graph, accessor);
		layoutDelegate(context);
		return context.getGraphAccessor();
	}

	public void doLayout(LayoutGraph graph)
	{
		layoutGraphInPlace(graph, graph);
	}

	/**
	 * Commits the context after the delegate has run, and with no delegate no context is built at
	 * all.
	 */
	public void layoutGraphInPlace(Config graph, GraphAccessor accessor)
	{
		if (this.getDelegate() != null)
		{
			LayoutContext context = new LayoutContext(graph, accessor);
			layoutDelegate(context);
			context.commit();
		}
	}

	public boolean canLayout(LayoutGraph graph)
	{
		if (this.getDelegate() != null)
		{
			return this.getDelegate().canLayout(graph);
		}
		return true;
	}

}
