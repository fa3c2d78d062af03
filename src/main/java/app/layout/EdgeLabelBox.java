package app.layout;

import app.geom.LabelCandidate;

/**
 * The box of one edge label during label layout.
 */
public interface EdgeLabelBox
{
	/**
	 * Turns a label position, given by a model parameter and a search state, into a concrete box
	 * for the current geometry of the edge and its end nodes.
	 */
	interface Calculator
	{
		Object createState();

		LabelCandidate createCandidate(Object modelParameter, EdgeShape shape, Bounds source, Bounds target,
				Object state);
	}

	Calculator getCalculator();

	Object getState();
}
