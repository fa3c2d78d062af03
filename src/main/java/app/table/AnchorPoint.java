package app.table;

import app.geom.Position;

/**
 * A point given by a reference point and an offset from it.
 */
class AnchorPoint {
	private final Position referencePoint;
	private double offsetX;
	private double offsetY;

	AnchorPoint(Position referencePoint, double offsetX, double offsetY) {
		this.referencePoint = referencePoint;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	Position getReferencePoint() {
		return referencePoint;
	}

	double getOffsetX() {
		return offsetX;
	}

	double getOffsetY() {
		return offsetY;
	}

	void moveBy(double dx, double dy) {
		offsetX += dx;
		offsetY += dy;
	}

	/** The x coordinate after a move by dx. */
	double getX(double dx) {
		return referencePoint.x + offsetX + dx;
	}

	/** The y coordinate after a move by dy. */
	double getY(double dy) {
		return referencePoint.y + offsetY + dy;
	}
}
