package app.table;

/**
 * A snap hit: the coordinate to snap to, along x when vertical, with its weight.
 */
class SnapResult {
	static final SnapResult NONE = new SnapResult(0, null, false, 0, null);

	final double weight;
	final SnapLine line;
	final boolean vertical;
	final double coordinate;
	final Object source;

	SnapResult(double weight, SnapLine line, boolean vertical, double coordinate, Object source) {
		this.weight = weight;
		this.line = line;
		this.vertical = vertical;
		this.coordinate = coordinate;
		this.source = source;
	}

	static SnapResult create(double weight, SnapLine line, boolean vertical, double coordinate, Object source) {
		return new SnapResult(weight, line, vertical, coordinate, source);
	}
}
