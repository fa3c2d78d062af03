package app.layout.penalty;

import app.layout.Direction;

/**
 * Side direction and border segment of a route end in a cell; both null inside the cell.
 */
class Drawable {
	final Direction direction;
	final Segment segment;

	Drawable(Direction direction, Segment segment) {
		this.direction = direction;
		this.segment = segment;
	}
}
