/*
 * Straight segment between two points, with exact horizontal and vertical tests and a
 * segment-rectangle intersection test done by parametric clipping.
 */
package app.geom;

/**
 * The straight piece of a path between two points.
 */
public class Segment
{
	private final Point start;
	private final Point end;

	public Segment(final Point start, final Point end)
	{
		this.start = start;
		this.end = end;
	}

	public Point getStart()
	{
		return start;
	}

	public Point getEnd()
	{
		return end;
	}

	public double getDeltaX()
	{
		return end.x - start.x;
	}

	public double getDeltaY()
	{
		return end.y - start.y;
	}

	public boolean isHorizontal()
	{
		return start.y == end.y;
	}

	public boolean isVertical()
	{
		return start.x == end.x;
	}

	/** Whether some point of the segment lies in the rectangle (Liang-Barsky clipping). */
	public boolean intersects(final Rect r)
	{
		double t0 = 0;
		double t1 = 1;
		final double dx = getDeltaX();
		final double dy = getDeltaY();
		// For the parameter t, the point start + t·(dx, dy) lies inside boundary i (left, right,
		// top, bottom) when p[i]·t ≤ q[i].
		final double[] p = {-dx, dx, -dy, dy};
		final double[] q = {start.x - r.x, r.x + r.width - start.x, start.y - r.y, r.y + r.height - start.y};
		for (int i = 0; i < 4; i++)
		{
			// A segment parallel to a boundary misses the rectangle exactly when it lies outside
			// that boundary.
			if (p[i] == 0)
			{
				if (q[i] < 0)
				{
					return false;
				}
			}
			else
			{
				final double t = q[i] / p[i];
				if (p[i] < 0)
				{
					t0 = Math.max(t0, t);
				}
				else
				{
					t1 = Math.min(t1, t);
				}
			}
		}
		// Example: (0,0)–(10,0) against [5, -1, 2, 2] gives p = {-10, 10, 0, 0} and q = {-5, 7, 1,
		// 1}, so t0 = 0.5 and t1 = 0.7, and the result is true.
		return t0 <= t1;
	}
}
