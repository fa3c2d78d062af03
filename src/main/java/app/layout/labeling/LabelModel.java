package app.layout.labeling;

import app.graph.ModeCollection;
import app.layout.LabelCostCalculator;
import app.layout.LayoutContext;

/**
 * A label placement algorithm. It chooses a position for each label it is given and leaves the
 * choice in the label's wrapper.
 */
public interface LabelModel
{
	void setCandidatesEnabled(boolean enabled);

	void setMovesEnabled(boolean enabled);

	void setCostCalculator(LabelCostCalculator calculator);

	/**
	 * @param nodeLabels node label boxes to place
	 * @param edgeLabels the {@link app.layout.LabelLayoutWrapper}s of the edge labels to place
	 */
	void place(LayoutContext context, ModeCollection nodeLabels, ModeCollection edgeLabels);
}
