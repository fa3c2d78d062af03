/*
 * Runs the delegate layout, then places edge labels. It wraps each visible label's placement as a
 * candidate in a LayoutContext, lets the label model choose positions, and writes the final
 * candidates back. The provider under LABEL_LAYOUT_DPKEY must hold, for each edge, a
 * LabelPlacement array aligned by index with the context's label boxes.
 */
package app.layout;

import app.geom.LabelCandidate;
import app.graph.DataProvider;
import app.graph.EdgeRef;
import app.graph.ItemCursor;
import app.graph.ModeCollection;
import app.layout.labeling.DefaultLabelModel;
import app.layout.labeling.LabelModel;
import app.table.BitKey;

/**
 * Runs the delegate and then places the edge labels described by the data
 * provider registered under {@link LabelDataKeys#LABEL_LAYOUT_DPKEY}.
 */
public class LabelLayouter extends DelegatingLayouter
{

	/**
	 * The default model built in the constructor has candidates and moves enabled.
	 */
	private LabelModel labelModel;

	/**
	 * Constructs a new instance of this algorithm.
	 */
	public LabelLayouter()
	{
		labelModel = new DefaultLabelModel();
		labelModel.setCandidatesEnabled(true);
		labelModel.setMovesEnabled(true);
	}

	/**
	 * Sets the labeling model to be used by this algorithm.
	 */
	public void setLabelModel(final LabelModel model)
	{
		labelModel = model;
	}

	/**
	 * Returns the currently installed labeling model.
	 */
	public LabelModel getLabelModel()
	{
		return labelModel;
	}

	public boolean canLayout(final LayoutGraph graph)
	{
		// A missing delegate is simply skipped, and the label data provider is only checked during
		// doLayout.
		return true;
	}

	public void doLayout(final LayoutGraph graph)
	{

		Layouter l = null;
		try
		{
			l = getDelegate();
			if (l != null)
			{
				l.doLayout(graph);
			}
		}
		catch (IllegalStateException e)
		{
			throw e;
		}

		// Labels are placed after the delegate so that they follow the new node and edge geometry.
		placeLabels(graph);
	}

	private void placeLabels(final LayoutGraph graph)
	{
		final LayoutContext context = new LayoutContext(graph);

		final ModeCollection edgeLabels = new ModeCollection();

		final DataProvider provider = graph.getDataProvider(LabelDataKeys.LABEL_LAYOUT_DPKEY);
		try
		{
			if (provider == null)
			{
				// A missing provider fails here with a clear message instead of later in the loop.
				throw new IllegalStateException("No LabelLayoutData registered with graph!");
			}
		}
		catch (IllegalStateException e)
		{
			throw e;
		}

		// Stays true when every label is hidden, so the label model is skipped. A stop request
		// sets it to false, so labels collected so far are still placed.
		boolean empty = true;
		for (ItemCursor ec = context.edgeCursor(); ec.hasNext();)
		{
			final EdgeRef edge = ec.current();
			// Placements are looked up by the mapped edge, while label boxes and geometry come
			// from the context edge.
			final EdgeRef contextEdge = (EdgeRef)context.getMappedEdge(edge);
			final EdgeLabelBox[] labels = context.edgeLabelBoxes(edge);
			final LabelPlacement[] placements = (LabelPlacement[])provider.get(contextEdge);
			final EdgeShape shape = context.getEdgeShape(edge);
			final Bounds sourceBounds = context.getNodeBox(edge.source());
			final Bounds targetBounds = context.getNodeBox(edge.target());
			if (LayoutGraph.stop)
			{
				empty = false;
				break;
			}
			for (int i = 0; i < labels.length; i++)
			{
				// There must be a placement for each label box, or the array index fails.
				final LabelPlacement lp = placements[i];
				if (!lp.getData().isHidden())
				{
					empty = false;

					final LabelLayoutWrapper elayoutWrapper = (LabelLayoutWrapper)labels[i];
					elayoutWrapper.setAdapter(new LabelPlacementAdapter(lp, edge));
					// Each wrapper gets a fresh calculator state and a first candidate from the
					// model parameter and the edge's current shape and end-node boxes.
					final Object state = elayoutWrapper.getCalculator().createState();
					final LabelCandidate candidate = elayoutWrapper.getCalculator().createCandidate(lp.getModel().getModelParameter(),
							shape, sourceBounds, targetBounds, state);
					elayoutWrapper.setState(state);
					elayoutWrapper.setCandidate(candidate);

					elayoutWrapper.setData(lp.getData());
					edgeLabels.add(elayoutWrapper);
				}
			}
			ec.next();
		}
		if (empty)
			return;

		// place the collected labels
		labelModel.setCostCalculator(new LabelCostCalculator());
		// Only the collected edge labels are passed, with no node labels.
		labelModel.place(context, new ModeCollection(), edgeLabels);

		// write the resulting candidates back to the label placements
		for (ItemCursor ec = context.edgeCursor(); ec.hasNext();)
		{
			final EdgeRef edge = ec.current();
			final EdgeRef contextEdge = (EdgeRef)context.getMappedEdge(edge);
			final EdgeLabelBox[] labels = context.edgeLabelBoxes(edge);
			final LabelPlacement[] placements = (LabelPlacement[])provider.get(contextEdge);
			for (int i = 0; i < labels.length; ++i)
			{
				final LabelPlacement lp = placements[i];
				if (LayoutGraph.stop) break;
				if (!lp.getData().isHidden())
				{
					final EdgeLabelBox elw = labels[i];
					// Rebuilds the candidate from the state the label model left in the wrapper.
					lp.setCandidate(elw.getCalculator().createCandidate(lp.getModel().getModelParameter(), context
							.getEdgeShape(edge), context.getNodeBox(edge.source()), context.getNodeBox(edge
							.target()), elw.getState()));
				}
			}
			ec.next();
			if (LayoutGraph.stop) return;
		}
	}

	private final static long key = BitKey.createRange(-3138513768893719773L,
			-1973651982006858715L, null).mixIn(33817650297435L);


}
