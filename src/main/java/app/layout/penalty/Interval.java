package app.layout.penalty;

/**
 * Closed range [min, max] on one axis.
 */
class Interval {
	private final double min;
	private final double max;

	Interval(double min, double max) {
		this.min = min;
		this.max = max;
	}

	double getMin() {
		return this.min;
	}

	double getMax() {
		return this.max;
	}

	boolean isInside(Interval outer) {
		return outer.min <= this.min && this.max <= outer.max;
	}

	// The common part, or null when the two ranges are disjoint.
	static Interval intersect(Interval a, Interval b) {
		double min = Math.max(a.min, b.min);
		double max = Math.min(a.max, b.max);
		return min <= max ? new Interval(min, max) : null;
	}

	double clamp(double value) {
		return Math.max(this.min, Math.min(this.max, value));
	}

	// Zero inside the range.
	double distanceTo(double value) {
		return value < this.min ? this.min - value : value > this.max ? value - this.max : 0.0D;
	}

	boolean overlaps(Interval other) {
		return this.min <= other.max && other.min <= this.max;
	}
}
