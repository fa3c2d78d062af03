/*
 * Polyline stored as a linked list of points, read either point by point through PointCursor or
 * segment by segment through Walker.
 */
package app.geom;

import app.geometry.Walker;
import app.graph.ModeCollection;

/**
 * A path given by its points; segment i runs from point i to point i + 1.
 */
public class SegmentPath extends ModeCollection
{
	public int segmentCount()
	{
		// An empty path and a path of a single point both have zero segments.
		return Math.max(0, size() - 1);
	}

	public Segment segment(final int i)
	{
		return new Segment((Point)get(i), (Point)get(i + 1));
	}

	public PointCursor points()
	{
		// The cursor reads an array copy taken now, so later edits to the path do not change it.
		final Object[] points = toArray();
		return new PointCursor()
		{
			private int pos;

			public boolean hasNext()
			{
				return pos < points.length;
			}

			public Point current()
			{
				return (Point)points[pos];
			}

			public void next()
			{
				pos++;
			}
		};
	}

	public Walker walker()
	{
		final int count = segmentCount();
		return new Walker()
		{
			private int pos;

			public boolean isValid()
			{
				return pos < count;
			}

			public Segment getHop()
			{
				// Each call builds a new Segment from the current list contents.
				return segment(pos);
			}

			public void next()
			{
				pos++;
			}
		};
	}
}
