/*
 * Converts points between world and local coordinates; toWorld undoes toLocal when the scale is
 * not zero.
 */
package app.layout;

import app.geom.Point;

/**
 * A local coordinate system placed in world coordinates: local = (world - origin) / scale.
 */
public class CoordinateSpace
{
	private final Point origin;
	private final double scale;

	public CoordinateSpace(final Point origin, final double scale)
	{
		this.origin = origin;
		this.scale = scale;
	}

	public Point toLocal(final Point world)
	{
		// With origin (10,20) and scale 2, world (14,26) maps to local ((14-10)/2, (26-20)/2) =
		// (2,3).
		return new Point((world.x - origin.x) / scale, (world.y - origin.y) / scale);
	}

	public Point toWorld(final Point local)
	{
		// Under the same space, local (2,3) maps back to world (10+2*2, 20+3*2) = (14,26).
		return new Point(origin.x + local.x * scale, origin.y + local.y * scale);
	}

	public PointTransformer getTransformer()
	{
		return new PointTransformer(this);
	}
}
