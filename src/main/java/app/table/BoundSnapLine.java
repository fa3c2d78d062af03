package app.table;

import app.geom.Position;

/**
 * A snap line bound to a segment: a hit keeps the segment with the result.
 */
class BoundSnapLine extends SnapLine {
	BoundSnapLine(int orientation, Position location, double from, double to, double weight, Object source) {
		super(orientation, location, from, to, weight, source);
	}
}
