package app.layout.penalty;

import app.geom.Rect;

/**
 * Reads the extent of a box.
 */
interface BoundsAccessor {
	double minX(Rect bounds);

	double maxX(Rect bounds);

	double minY(Rect bounds);

	double maxY(Rect bounds);
}
