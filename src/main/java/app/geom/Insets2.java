/*
 * Immutable four-sided insets in double precision, with a second constructor that converts AWT
 * integer insets.
 */
package app.geom;

public final class Insets2
{
	public final double top;
	public final double left;
	public final double bottom;
	public final double right;

	public Insets2(final double top, final double left, final double bottom, final double right)
	{
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}

	/**
	 * Each int field of the AWT insets is widened to double.
	 */
	public Insets2(final java.awt.Insets insets)
	{
		this(insets.top, insets.left, insets.bottom, insets.right);
	}
}
