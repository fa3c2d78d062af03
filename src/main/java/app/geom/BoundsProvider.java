package app.geom;

/**
 * Anything that can report the rectangle it covers.
 */
public interface BoundsProvider
{
	Rect getBounds();
}
