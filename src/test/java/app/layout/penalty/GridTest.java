/*
 * Checks snapping to a grid whose points are multiples of 10. Intervals and segments shrink to the
 * grid points they contain, or become null when they contain none. Indices are taken strictly
 * below or above a coordinate, and nearest-point searches may halve the spacing.
 */
package app.layout.penalty;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** PEN-14: snapping to a grid with origin 0 and spacing 10. */
class GridTest {
	private final Grid grid = new Grid(0, 0, 10);

	@Test
	void snapsIntervalsAndSegmentsToGridPoints() {
		Interval snapped = grid.snapInterval(new Interval(20, 45), true);
		assertEquals(20, snapped.getMin());
		assertEquals(40, snapped.getMax());
		assertNull(grid.snapInterval(new Interval(21, 29), true));
		assertEquals(2, grid.floorIndex(25, true));
		// floorIndex and ceilIndex exclude the point itself: 20 is grid index 2, yet they give 1
		// and 3.
		assertEquals(1, grid.floorIndex(20, true));
		assertEquals(3, grid.ceilIndex(20, true));

		Segment segment = grid.snapSegment(new Segment(3, 28, 7, true));
		assertEquals(10, segment.getMin());
		assertEquals(20, segment.getMax());
		assertEquals(7, segment.getPosition());
		assertTrue(segment.isVertical());
		assertNull(grid.snapSegment(new Segment(21, 29, 7, false)));
	}

	@Test
	void findsTheNearestGridCoordinateWithinARange() {
		assertEquals(10, grid.nearestPointWithin(13, new Interval(3, 28), true, 0));
		// No multiple of 10 lies in [3, 8], so the search gives positive infinity.
		assertEquals(Double.POSITIVE_INFINITY, grid.nearestPointWithin(5, new Interval(3, 8), true, 0));
		// one halving allows the point 5 in [3, 8]
		assertEquals(5, grid.nearestPointWithin(5, new Interval(3, 8), true, 1));
		assertEquals(3, grid.distanceTo(13, new Segment(3, 28, 0, false)));
		assertTrue(grid.fitsWithin(new Interval(3, 12), true));
		assertFalse(grid.fitsWithin(new Interval(3, 8), true));
		assertTrue(grid.containsSegment(new Segment(-Double.MAX_VALUE, 1, 0, false)));
	}
}
