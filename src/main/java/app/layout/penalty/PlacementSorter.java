/*
 * Returns a sorted copy of a collection of placements, ordered by a comparator that is handed this
 * sorter.
 */
package app.layout.penalty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Sorts placements along one axis (0: x, 1: y).
 */
class PlacementSorter {
	int axis;

	List sorted(Collection placements) {
		// Sorting a copy leaves the caller's collection in its own order.
		ArrayList result = new ArrayList(placements);
		Collections.sort(result, new SourceOrderComparator(this));
		return result;
	}
}
