package app.layout.penalty;

import app.geom.Rect;

/**
 * Decides whether a candidate step crosses the stored step of another edge in the same cell. Both
 * steps are chords between two points on the cell border; they cross when the candidate's ends lie
 * on different sides of the stored chord. The side of the candidate's exit is recorded, so a side
 * change since the last cell also counts as a crossing.
 */
class CostFunction {
	private final Span stored;

	CostFunction(Span stored) {
		this.stored = stored;
	}

	CrossingResult compute(Span candidate, EdgeEnd last, Interval prev, Interval current) {
		Segment first = this.stored.getEntrySegment();
		Segment second = this.stored.getExitSegment();
		if (first == null || second == null || candidate.getEntrySegment() == null
				|| candidate.getExitSegment() == null) {
			return new CrossingResult(0, null);
		}
		Rect bounds = this.stored.getCell().getBounds();
		double a = perimeter(bounds, first, first.getInterval());
		double b = perimeter(bounds, second, second.getInterval());
		boolean entrySide = between(a, b, perimeter(bounds, candidate.getEntrySegment(), prev));
		boolean exitSide = between(a, b, perimeter(bounds, candidate.getExitSegment(), current));
		EdgeEnd record = new EdgeEnd(candidate.getEdgeRef(), this.stored.getEdgeRef(), Boolean.valueOf(exitSide), 0);
		int count = entrySide != exitSide || last != null && record.differsFrom(last) ? 1 : 0;
		record.setCount(count);
		return new CrossingResult(count, record);
	}

	// True when t lies strictly on the clockwise arc from a to b.
	private static boolean between(double a, double b, double t) {
		return a < b ? a < t && t < b : t > a || t < b;
	}

	// Clockwise distance along the border from the upper left corner to the centre of the range.
	private static double perimeter(Rect r, Segment segment, Interval range) {
		double c = (range.getMin() + range.getMax()) / 2.0D;
		double x = segment.isVertical() ? segment.getPosition() : c;
		double y = segment.isVertical() ? c : segment.getPosition();
		double w = r.getWidth();
		double h = r.getHeight();
		double dTop = Math.abs(y - r.getY());
		double dRight = Math.abs(r.getX() + w - x);
		double dBottom = Math.abs(r.getY() + h - y);
		double dLeft = Math.abs(x - r.getX());
		double min = Math.min(Math.min(dTop, dRight), Math.min(dBottom, dLeft));
		if (min == dTop) {
			return x - r.getX();
		} else if (min == dRight) {
			return w + y - r.getY();
		} else if (min == dBottom) {
			return w + h + r.getX() + w - x;
		}
		return 2.0D * w + h + r.getY() + h - y;
	}
}
