package app.layout.penalty;

import java.util.List;

/**
 * Adds the sub-segments of a candidate segment that the path should split at.
 */
interface SelectableItem {
	void addBoundaries(PathNode state, RouteCell next, Segment segment, List boundaries, Layout layout);
}
