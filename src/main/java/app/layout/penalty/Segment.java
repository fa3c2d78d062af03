package app.layout.penalty;

/**
 * Axis-parallel segment: a vertical one lies on the line x = position and spans [min, max] along y,
 * a horizontal one lies on y = position and spans [min, max] along x.
 */
public class Segment {
	private static final double EPSILON = 1.0E-6D;
	private final Interval range;
	private final double position;
	private final boolean vertical;
	// distance to the target kept by the search for this segment
	double minDistance;

	public Segment(double min, double max, double position, boolean vertical) {
		this(new Interval(min, max), position, vertical);
	}

	Segment(Interval range, double position, boolean vertical) {
		this.range = range;
		this.position = position;
		this.vertical = vertical;
	}

	public double getMin() {
		return this.range.getMin();
	}

	public double getMax() {
		return this.range.getMax();
	}

	public double getPosition() {
		return this.position;
	}

	double getCoordinate() {
		return this.position;
	}

	public boolean isVertical() {
		return this.vertical;
	}

	Interval getInterval() {
		return this.range;
	}

	Interval getZone() {
		return this.range;
	}

	double getMinDistance() {
		return this.minDistance;
	}

	// Same orientation and same range: a straight pass from this segment to the other one.
	boolean connects(Segment other) {
		return this.vertical == other.vertical && Math.abs(getMin() - other.getMin()) < EPSILON
				&& Math.abs(getMax() - other.getMax()) < EPSILON;
	}
}
