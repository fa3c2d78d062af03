/*
 * Mutable axis-aligned rectangle stored as its top-left corner and size, implementing Bounds by
 * returning the stored fields directly.
 */
package app.layout;

import app.geom.Point;
import app.geom.Size2;

public class Box implements Bounds
{
	protected double x;
	protected double y;
	protected double width;
	protected double height;

	/**
	 * All four fields start at zero.
	 */
	public Box()
	{
	}

	/**
	 * Copies the four values once, so later changes to the source are not seen.
	 */
	public Box(final Bounds bounds)
	{
		this(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
	}

	public Box(final double x, final double y, final double width, final double height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public Box(final Point location, final Size2 size)
	{
		this(location.x, location.y, size.width, size.height);
	}

	public void setLocation(final double x, final double y)
	{
		this.x = x;
		this.y = y;
	}

	/**
	 * Uses the current size, so set the size first: with width 10 and height 4, centering at (5,
	 * 5) gives x = 0 and y = 3.
	 */
	public void setCenter(final double x, final double y)
	{
		this.x = x - width / 2;
		this.y = y - height / 2;
	}

	public void setSize(final double width, final double height)
	{
		this.width = width;
		this.height = height;
	}

	public void setHeight(final double height)
	{
		this.height = height;
	}

	public void setWidth(final double width)
	{
		this.width = width;
	}

	public void setX(final double x)
	{
		this.x = x;
	}

	public void setY(final double y)
	{
		this.y = y;
	}

	public double getHeight()
	{
		return height;
	}

	public double getWidth()
	{
		return width;
	}

	public double getX()
	{
		return x;
	}

	public double getY()
	{
		return y;
	}
}
