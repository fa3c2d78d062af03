/*
 * Immutable width and height pair with value equality, usable as a map key.
 */
package app.geom;

public final class Size2
{
	public final double width;
	public final double height;

	public Size2(final double width, final double height)
	{
		this.width = width;
		this.height = height;
	}

	public double getWidth()
	{
		return width;
	}

	public double getHeight()
	{
		return height;
	}

	public boolean equals(final Object o)
	{
		// Doubles are compared with ==, so sizes must match exactly to be equal.
		return o instanceof Size2 && ((Size2)o).width == width && ((Size2)o).height == height;
	}

	public int hashCode()
	{
		return Double.hashCode(width) * 31 + Double.hashCode(height);
	}

	public String toString()
	{
		return width + " x " + height;
	}
}
