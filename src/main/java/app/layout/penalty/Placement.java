package app.layout.penalty;

import app.geom.Rect;

/**
 * An obstacle box placed on the partition, with its payload.
 */
class Placement {
	private final Rect box;
	private final Object payload;

	Placement(Rect box, Object payload) {
		this.box = box;
		this.payload = payload;
	}

	Rect getBox() {
		return this.box;
	}

	Object getPayload() {
		return this.payload;
	}

	// Axis 0 gives the extent along x at the top of the box, axis 1 the extent along y at its left.
	Segment get(int axis) {
		return axis == 0 ? new Segment(this.box.getX(), this.box.getX() + this.box.getWidth(), this.box.getY(), false)
				: new Segment(this.box.getY(), this.box.getY() + this.box.getHeight(), this.box.getX(), true);
	}
}
