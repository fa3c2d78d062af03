package app.geometry;

import app.geom.Segment;

/**
 * A cursor over the segments of a path.
 */
public interface Walker
{
	boolean isValid();

	Segment getHop();

	void next();
}
