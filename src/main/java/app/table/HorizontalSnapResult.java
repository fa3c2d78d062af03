package app.table;

/**
 * A hit of a horizontal segment on a bound snap line; it keeps the segment.
 */
class HorizontalSnapResult extends SnapResult {
	final SegmentPair pair;
	final Object extra;

	HorizontalSnapResult(SegmentPair pair, double weight, Object extra, boolean vertical, double coordinate, Object source, SnapLine line) {
		super(weight, line, vertical, coordinate, source);
		this.pair = pair;
		this.extra = extra;
	}
}
