/*
 * Immutable point used as a value type, with Euclidean distance plus equality, hashing and
 * ordering over both coordinates, so points can be map keys and be sorted.
 */
package app.geom;

/**
 * An immutable point. Points are equal by value and ordered by x, then y.
 */
public final class Point implements Comparable
{
	public static final Point ORIGIN = new Point(0, 0);

	public final double x;
	public final double y;

	public Point(final double x, final double y)
	{
		this.x = x;
		this.y = y;
	}

	public double getX()
	{
		return x;
	}

	public double getY()
	{
		return y;
	}

	public double distanceTo(final Point other)
	{
		// Math.hypot avoids overflow in the intermediate squares.
		return Math.hypot(other.x - x, other.y - y);
	}

	public int compareTo(final Object o)
	{
		final Point other = (Point)o;
		final int byX = Double.compare(x, other.x);
		// Ties on x are broken by y: (1, 5) sorts before (1, 7), and both sort after (0, 9).
		return byX != 0 ? byX : Double.compare(y, other.y);
	}

	public boolean equals(final Object o)
	{
		return o instanceof Point && ((Point)o).x == x && ((Point)o).y == y;
	}

	public int hashCode()
	{
		return Double.hashCode(x) * 31 + Double.hashCode(y);
	}

	public String toString()
	{
		return "(" + x + ", " + y + ")";
	}
}
