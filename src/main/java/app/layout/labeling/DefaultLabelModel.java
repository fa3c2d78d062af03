package app.layout.labeling;

import app.geom.LabelCandidate;
import app.graph.EdgeRef;
import app.graph.ModeCollection;
import app.layout.EdgeLabelBox;
import app.layout.LabelCostCalculator;
import app.layout.LabelLayoutWrapper;
import app.layout.LayoutContext;
import app.layout.PlacementModel;
import java.util.Iterator;

/**
 * Greedy label placement. Each edge label in turn takes the candidate position of its placement
 * model that costs least, given the node boxes and the labels placed before it. With moves
 * enabled, further passes let every label move to a cheaper position until no label moves.
 */
public class DefaultLabelModel implements LabelModel
{
	private boolean candidatesEnabled;
	private boolean movesEnabled;
	private LabelCostCalculator costs = new LabelCostCalculator();

	public void setCandidatesEnabled(final boolean enabled)
	{
		candidatesEnabled = enabled;
	}

	public void setMovesEnabled(final boolean enabled)
	{
		movesEnabled = enabled;
	}

	public void setCostCalculator(final LabelCostCalculator calculator)
	{
		costs = calculator;
	}

	public void place(final LayoutContext context, final ModeCollection nodeLabels, final ModeCollection edgeLabels)
	{
		costs.init(context);
		for (Iterator it = edgeLabels.iterator(); it.hasNext();)
		{
			final LabelLayoutWrapper label = (LabelLayoutWrapper)it.next();
			choose(context, label);
			costs.add(label.getCandidate());
		}
		// Every pass that moves a label lowers the total cost, and a pass without a move ends.
		boolean moved = movesEnabled && candidatesEnabled;
		for (int pass = 0; moved && pass < edgeLabels.size(); pass++)
		{
			moved = false;
			for (Iterator it = edgeLabels.iterator(); it.hasNext();)
			{
				final LabelLayoutWrapper label = (LabelLayoutWrapper)it.next();
				final LabelCandidate before = label.getCandidate();
				costs.remove(before);
				choose(context, label);
				costs.add(label.getCandidate());
				moved |= label.getCandidate() != before;
			}
		}
	}

	/**
	 * Keeps the label's current candidate unless a candidate position of its model costs less.
	 */
	private void choose(final LayoutContext context, final LabelLayoutWrapper label)
	{
		final PlacementModel model = label.getAdapter().getPlacement().getModel();
		final EdgeRef edge = label.getAdapter().getEdge();
		final EdgeLabelBox.Calculator calculator = label.getCalculator();
		LabelCandidate best = label.getCandidate();
		double bestCost = costs.cost(best);
		Object bestParameter = model.getModelParameter();
		final Object[] parameters = candidatesEnabled ? model.getCandidateParameters() : new Object[0];
		for (int i = 0; i < parameters.length && bestCost > 0; i++)
		{
			final LabelCandidate candidate = calculator.createCandidate(parameters[i], context.getEdgeShape(edge),
					context.getNodeBox(edge.source()), context.getNodeBox(edge.target()), label.getState());
			final double cost = costs.cost(candidate);
			if (cost < bestCost)
			{
				best = candidate;
				bestCost = cost;
				bestParameter = parameters[i];
			}
		}
		model.setModelParameter(bestParameter);
		label.setCandidate(best);
	}
}
