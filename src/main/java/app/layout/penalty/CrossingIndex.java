package app.layout.penalty;

import app.geom.Rect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Obstacle boxes in two groups (first: node boxes, second: other fixed obstacles); finds those a
 * segment runs into.
 */
class CrossingIndex {
	private final List first;
	private final List second;

	CrossingIndex(List first, List second) {
		this.first = first;
		this.second = second;
	}

	Collection getObstacles(boolean first) {
		return first ? this.first : this.second;
	}

	// The obstacles of the group that the segment between the two cells meets.
	Object find(RouteCell from, RouteCell to, Segment segment, boolean first) {
		Rect line = segment.isVertical()
				? new Rect(segment.getPosition(), segment.getMin(), 0.0D, segment.getMax() - segment.getMin())
				: new Rect(segment.getMin(), segment.getPosition(), segment.getMax() - segment.getMin(), 0.0D);
		ArrayList found = new ArrayList();
		for (Object o : getObstacles(first)) {
			if (((Rect) o).intersects(line)) {
				found.add(o);
			}
		}
		return found;
	}

	List collect(Object found) {
		return (List) found;
	}
}
