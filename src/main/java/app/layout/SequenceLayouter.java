/*
 * Chains its stages into a pipeline. Before each call it sets every stage's delegate to the next
 * stage and the last stage's delegate to this layouter's own delegate, then runs or queries only
 * the first stage.
 */
package app.layout;

import java.util.ArrayList;
import java.util.List;

public class SequenceLayouter extends DelegatingLayouter
{
	private List stages = new ArrayList();

	public SequenceLayouter()
	{
	}

	public SequenceLayouter(LayoutStage first, LayoutStage second)
	{
		this();
		this.stages.add(first);
		this.stages.add(second);
	}

	public void prependStage(LayoutStage stage)
	{
		this.stages.add(0, stage);
	}

	/**
	 * Returns the live list, so changes made through it affect later layouts.
	 */
	public List getStages()
	{
		return this.stages;
	}

	public void addStage(LayoutStage stage)
	{
		this.stages.add(stage);
	}

	public boolean canLayout(LayoutGraph graph)
	{
		// With no stages it behaves like its delegate alone.
		if (stages.isEmpty()) return canLayoutDelegate(graph);
		for (int i = 0; i < stages.size() - 1; ++i)
		{
			getStage(i).setDelegate(getStage(i + 1));
			if (LayoutGraph.stop) return getStage(0).canLayout(graph);
		}
		// Linking overwrites the stages' delegates on every call.
		getStage(stages.size() - 1).setDelegate(getDelegate());
		return getStage(0).canLayout(graph);
	}

	public void doLayout(LayoutGraph graph)
	{
		if (stages.isEmpty())
		{
			layoutDelegate(graph);
			return;
		}
		for (int i = 0; i < stages.size() - 1; ++i)
		{
			getStage(i).setDelegate(getStage(i + 1));
			if (LayoutGraph.stop) return;
		}
		getStage(stages.size() - 1).setDelegate(getDelegate());
		getStage(0).doLayout(graph);
	}

	private LayoutStage getStage(int idx)
	{
		return (LayoutStage)stages.get(idx);
	}
}
