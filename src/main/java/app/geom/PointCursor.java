/*
 * Forward-only cursor over points: check hasNext, read current, then call next.
 */
package app.geom;

public interface PointCursor
{
	boolean hasNext();

	Point current();

	void next();
}
