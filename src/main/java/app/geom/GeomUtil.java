package app.geom;

import java.awt.geom.Rectangle2D;

public class GeomUtil
{
	private static final double EPS = 1e-6;

	/** Whether c lies on the line through a and b. */
	public static boolean isCollinear(final Point a, final Point b, final Point c)
	{
		final double cross = (b.x - a.x) * (c.y - a.y) - (b.y - a.y) * (c.x - a.x);
		final double scale = Math.max(1, Math.max(a.distanceTo(b), a.distanceTo(c)));
		return Math.abs(cross) <= EPS * scale;
	}

	/** Stores the union of a and b in dest; a rectangle of negative size counts as empty. */
	public static void union(final Rectangle2D a, final Rectangle2D b, final Rectangle2D dest)
	{
		if (a.getWidth() < 0 || a.getHeight() < 0)
		{
			dest.setRect(b);
		}
		else if (b.getWidth() < 0 || b.getHeight() < 0)
		{
			dest.setRect(a);
		}
		else
		{
			Rectangle2D.union(a, b, dest);
		}
	}
}
