package app.layout;

import app.geom.Point;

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
	
	public Point toLocal(final Point point)
	{
		return space.toLocal(point);
		
	}
	
	public Point toWorld(final Point point)
	{
		return space.toWorld(point);
	}
}
