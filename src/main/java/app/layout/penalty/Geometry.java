package app.layout.penalty;

import app.layout.Direction;

/**
 * Border relations of cells.
 */
final class Geometry {
	private static final double EPSILON = 1.0E-6D;

	private Geometry() {
	}

	// The border two touching cells share, or null when they do not touch.
	static Segment segmentBetween(RouteCell a, RouteCell b) {
		if (Math.abs(a.getMaxX() - b.getMinX()) < EPSILON || Math.abs(b.getMaxX() - a.getMinX()) < EPSILON) {
			double x = Math.abs(a.getMaxX() - b.getMinX()) < EPSILON ? a.getMaxX() : a.getMinX();
			double min = Math.max(a.getMinY(), b.getMinY());
			double max = Math.min(a.getMaxY(), b.getMaxY());
			return min <= max ? new Segment(min, max, x, true) : null;
		} else if (Math.abs(a.getMaxY() - b.getMinY()) < EPSILON || Math.abs(b.getMaxY() - a.getMinY()) < EPSILON) {
			double y = Math.abs(a.getMaxY() - b.getMinY()) < EPSILON ? a.getMaxY() : a.getMinY();
			double min = Math.max(a.getMinX(), b.getMinX());
			double max = Math.min(a.getMaxX(), b.getMaxX());
			return min <= max ? new Segment(min, max, y, false) : null;
		}
		return null;
	}

	// The direction of the move from the node's cell into the given neighbour.
	static Direction directionTo(PathNode from, RouteCell to) {
		RouteCell cell = from.getCell();
		if (to.getMinX() > cell.getMaxX() - EPSILON) {
			return Direction.RIGHT;
		} else if (to.getMaxX() < cell.getMinX() + EPSILON) {
			return Direction.LEFT;
		}
		return to.getMinY() > cell.getMaxY() - EPSILON ? Direction.BOTTOM : Direction.TOP;
	}
}
