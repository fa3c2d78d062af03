/*
 * Mutable rectangle with public fields, an overlap test and a point test that treat the border
 * differently.
 */
package app.geom;

import app.layout.Bounds;

/**
 * A rectangle: x and y name the upper-left corner.
 */
public class Rect implements Bounds
{
	public double x;
	public double y;
	public double width;
	public double height;

	public Rect(final double x, final double y, final double width, final double height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public double getX()
	{
		return x;
	}

	public double getY()
	{
		return y;
	}

	public double getWidth()
	{
		return width;
	}

	public double getHeight()
	{
		return height;
	}

	public void setLocation(final double x, final double y)
	{
		this.x = x;
		this.y = y;
	}

	public boolean intersects(final Rect r)
	{
		// The comparisons are strict, so rectangles that only share an edge do not intersect: [0,
		// 0, 10, 10] and [10, 0, 5, 5] give false.
		return r.x < x + width && x < r.x + r.width && r.y < y + height && y < r.y + r.height;
	}

	public boolean contains(final Point p)
	{
		// The border counts as inside, so (10, 10) lies in [0, 0, 10, 10].
		return p.x >= x && p.x <= x + width && p.y >= y && p.y <= y + height;
	}

	public String toString()
	{
		return "[" + x + ", " + y + ", " + width + " x " + height + "]";
	}
}
