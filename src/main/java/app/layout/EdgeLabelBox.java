package app.layout;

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
}
