package app.layout;

import app.geom.Point;
import app.geom.SegmentPath;
import app.graph.EdgeRef;
import java.util.List;

/**
 * The live bend list of one edge of a {@link LayoutGraph}.
 */
public class EdgeShape
{
	private final LayoutGraph graph;
	private final EdgeRef edge;
	private final List bends;

	EdgeShape(final LayoutGraph graph, final EdgeRef edge, final List bends)
	{
		this.graph = graph;
		this.edge = edge;
		this.bends = bends;
	}

	public int pointCount()
	{
		return bends.size();
	}

	public Point getPoint(final int index)
	{
		return (Point)bends.get(index);
	}

	public void setPoint(final int index, final double x, final double y)
	{
		bends.set(index, new Point(x, y));
	}

	public void addPoint(final double x, final double y)
	{
		bends.add(new Point(x, y));
	}

	/** Removes every bend. */
	public void reset()
	{
		bends.clear();
	}

	/** The whole path: source point, bends, target point. */
	public SegmentPath getPoints()
	{
		return graph.getPath(edge);
	}
}
