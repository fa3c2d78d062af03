package app.layout;

import app.geom.LabelCandidate;
import app.geom.Rect;
import app.geom.Size2;

/**
 * An edge label to be placed: the label, its placement model and its index among the edge's labels.
 */
public interface EdgeLabelBox {
	Label getLabel();

	Placement getPlacement();

	int getIndex();

	/** Places a label of the given size along an edge. */
	interface Placement {
		Placed place(Size2 size, EdgeShape shape, Bounds source, Bounds target, int index);
	}

	/** A placed label. */
	interface Placed {
		Rect toRect();
	}

	/**
	 * Turns a label position, given by a model parameter and a search state, into a concrete box
	 * for the current geometry of the edge and its end nodes.
	 */
	interface Calculator {
		Object createState();

		LabelCandidate createCandidate(Object modelParameter, EdgeShape shape, Bounds source, Bounds target,
				Object state);
	}

	/**
	 * By default the label stays where its placement puts it, whatever the model parameter and
	 * state.
	 */
	default Calculator getCalculator() {
		return new Calculator() {
			public Object createState() {
				return null;
			}

			public LabelCandidate createCandidate(Object modelParameter, EdgeShape shape, Bounds source,
					Bounds target, Object state) {
				Rect r = getPlacement().place(getLabel().getSize(), shape, source, target, getIndex()).toRect();
				return new LabelCandidate(r.x, r.y, r.width, r.height);
			}
		};
	}

	/** The search state of a label layout run; none outside of one. */
	default Object getState() {
		return null;
	}
}
