/*
 * Tests SegmentPair.hitTest for a vertical segment at x 10, running from y 0 to 100, against snap
 * lines, with the origin at x 100.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import app.geom.Position;

class SegmentPairTest {
	private final SegmentPair pair = new SegmentPair(new AnchorPoint(new Position(10, 0), 0, 0), new AnchorPoint(new Position(10, 100), 0, 0));
	private final Position origin = new Position(100, 0);

	@Test
	void snapsAVerticalSegmentWithinTheTolerance() {
		SnapResult r = pair.hitTest(new SnapLine(1, new Position(16, 0), -50, 50, 1, "S"), origin, 5, 0, 3);

		assertEquals(0.5, r.weight);
		assertEquals(106, r.coordinate);
		assertTrue(r.vertical);
		assertEquals("S", r.source);
	}

	@Test
	void boundLinesKeepTheSegment() {
		// A BoundSnapLine yields a VerticalSnapResult that keeps a reference to this pair.
		SnapResult r = pair.hitTest(new BoundSnapLine(1, new Position(16, 0), -50, 50, 1, "S"), origin, 5, 0, 3);

		assertSame(pair, ((VerticalSnapResult) r).pair);
	}

	@Test
	void missesOtherOrientationsFarLinesAndTouchingSpans() {
		// Each miss changes one thing from the hit: orientation 0 instead of 1, the fifth argument
		// 0 instead of 5, or a span of 100..150 that only touches the segment's 0..100.
		assertSame(SnapResult.NONE, pair.hitTest(new SnapLine(0, new Position(16, 0), -50, 50, 1, "S"), origin, 5, 0, 3));
		assertSame(SnapResult.NONE, pair.hitTest(new SnapLine(1, new Position(16, 0), -50, 50, 1, "S"), origin, 0, 0, 3));
		assertSame(SnapResult.NONE, pair.hitTest(new SnapLine(1, new Position(16, 0), 100, 150, 1, "S"), origin, 5, 0, 3));
	}
}
