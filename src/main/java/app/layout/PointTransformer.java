package app.layout;

import app.geom.Point2;

/**
 * Converts points by means of the owning coordinate space.
 */
public final class PointTransformer
{
	
	/**
	 * Holds no state of its own. Every conversion is forwarded to this space.
	 */
	private final CoordinateSpace space;
	
	PointTransformer(final CoordinateSpace space)
	{
		this.space = space;
	}
	
	public Point2 toLocal(final Point2 point)
	{
		return space.toLocal(point);
		
	}
	
	public Point2 toWorld(final Point2 point)
	{
		return space.toWorld(point);
	}
}
