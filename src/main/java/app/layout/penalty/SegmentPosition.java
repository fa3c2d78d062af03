package app.layout.penalty;

/**
 * Aligned bounds and offsets of the segments of one edge.
 */
class SegmentPosition {
	final double[] offsets;
	final Interval[] bounds;

	SegmentPosition(double[] offsets, Interval[] bounds) {
		this.offsets = offsets;
		this.bounds = bounds;
	}
}
