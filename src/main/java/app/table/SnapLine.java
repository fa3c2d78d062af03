package app.table;

import app.geom.Position;

/**
 * A line that moved items snap to: vertical (orientation 1, at the location's x) or horizontal
 * (at the location's y), spanning from..to along the line.
 */
class SnapLine {
	private final int orientation;
	private final Position location;
	private final double from;
	private final double to;
	private final double weight;
	private final Object source;

	SnapLine(int orientation, Position location, double from, double to, double weight, Object source) {
		this.orientation = orientation;
		this.location = location;
		this.from = from;
		this.to = to;
		this.weight = weight;
		this.source = source;
	}

	int getOrientation() {
		return orientation;
	}

	Position getLocation() {
		return location;
	}

	double getFrom() {
		return from;
	}

	double getTo() {
		return to;
	}

	double getWeight() {
		return weight;
	}

	Object getSource() {
		return source;
	}
}
