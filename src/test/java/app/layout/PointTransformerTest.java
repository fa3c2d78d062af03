/*
 * Checks that a transformer taken from a coordinate space maps world points to local ones by
 * subtracting the origin and dividing by the scale, so (110, 60) with origin (100, 50) and scale 2
 * gives (5, 5).
 */
package app.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.geom.Point;

import org.junit.jupiter.api.Test;

class PointTransformerTest
{
	@Test
	void convertsThroughItsSpace()
	{
		PointTransformer t = new CoordinateSpace(new Point(100, 50), 1).getTransformer();
		assertEquals(new Point(10, 10), t.toLocal(new Point(110, 60)));
		assertEquals(new Point(110, 60), t.toWorld(new Point(10, 10)));

		PointTransformer scaled = new CoordinateSpace(new Point(100, 50), 2).getTransformer();
		assertEquals(new Point(5, 5), scaled.toLocal(new Point(110, 60)));
		assertEquals(new Point(110, 60), scaled.toWorld(scaled.toLocal(new Point(110, 60))));
	}
}
