package app.layout.penalty;

import app.geom.Rect;

/**
 * A box of the graph handed to the penalties.
 */
class GraphBounds {
	private final Rect bounds;

	GraphBounds(Rect bounds) {
		this.bounds = bounds;
	}

	Rect getBounds() {
		return this.bounds;
	}
}
