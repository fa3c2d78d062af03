package app.geometry;

import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

/**
 * Geometry helpers.
 */
public final class Geometry {
	private Geometry() {
	}

	/**
	 * Stores in dest the smallest integer rectangle that holds the rectangle (x, y, w, h) after t.
	 */
	public static void transformBounds(double x, double y, double w, double h, AffineTransform t, Rectangle dest) {
		double[] pts = {x, y, x + w, y, x, y + h, x + w, y + h};
		t.transform(pts, 0, pts, 0, 4);
		double minX = pts[0], minY = pts[1], maxX = pts[0], maxY = pts[1];
		for (int i = 2; i < pts.length; i += 2) {
			minX = Math.min(minX, pts[i]);
			maxX = Math.max(maxX, pts[i]);
			minY = Math.min(minY, pts[i + 1]);
			maxY = Math.max(maxY, pts[i + 1]);
		}
		dest.setRect(minX, minY, maxX - minX, maxY - minY);
	}
}
