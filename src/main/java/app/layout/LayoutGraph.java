package app.layout;

import app.geom.Point;
import app.geom.Range;
import app.geom.Rect;
import app.geom.SegmentPath;
import app.geom.Size2;
import app.graph.ChildIterator;
import app.graph.Config;
import app.graph.EdgeRef;
import app.graph.ItemCursor;
import app.graph.ModeCollection;
import app.graph.ModelNode;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A graph with geometry: a box per node, and per edge the offsets of its end points from the centres of
 * its end nodes and the list of its bends.
 */
public class LayoutGraph extends Config implements GraphAccessor
{
	/** Never set: stays false. */
	public static boolean stop;

	private final Map boxes = new HashMap();
	private final Map edgeData = new HashMap();

	/** Layout data of one edge. */
	private static final class EdgeData
	{
		Point sourceOffset = new Point(0, 0);
		Point targetOffset = new Point(0, 0);
		final List bends = new ArrayList();
		Range sourceRange;
		Range sinkRange;
		Object labelData;
		EdgeLabelBox[] labelBoxes = new EdgeLabelBox[0];
	}

	public ModelNode createNode()
	{
		final ModelNode node = super.createNode();
		boxes.put(node, new Box(0, 0, 30, 30));
		return node;
	}

	private EdgeData data(final EdgeRef edge)
	{
		EdgeData data = (EdgeData)edgeData.get(edge);
		if (data == null)
		{
			data = new EdgeData();
			edgeData.put(edge, data);
		}
		return data;
	}

	// node geometry

	/** The node's live box. */
	public Box getBounds(final ModelNode node)
	{
		return (Box)boxes.get(node);
	}

	public Box getRectangle(final ModelNode node)
	{
		return getBounds(node);
	}

	public Box nodeBounds(final ModelNode node)
	{
		return getBounds(node);
	}

	public Box nodeBox(final ModelNode node)
	{
		return getBounds(node);
	}

	/** A copy of the node's box. */
	public Rect boundsOf(final ModelNode node)
	{
		final Box box = getBounds(node);
		return new Rect(box.getX(), box.getY(), box.getWidth(), box.getHeight());
	}

	public Rect getBoundingBox(final ModelNode node)
	{
		return boundsOf(node);
	}

	public Point getNodeCenter(final ModelNode node)
	{
		final Box box = getBounds(node);
		return new Point(box.getX() + box.getWidth() / 2, box.getY() + box.getHeight() / 2);
	}

	/** The upper-left corner of the node's box. */
	public Point getNodeLocation(final ModelNode node)
	{
		final Box box = getBounds(node);
		return new Point(box.getX(), box.getY());
	}

	public double getNodeX(final ModelNode node)
	{
		return getBounds(node).getX();
	}

	public double getNodeY(final ModelNode node)
	{
		return getBounds(node).getY();
	}

	public Size2 getNodeSize(final ModelNode node)
	{
		final Box box = getBounds(node);
		return new Size2(box.getWidth(), box.getHeight());
	}

	/** Resizes the node, keeping its centre. */
	public void setNodeSize(final ModelNode node, final double width, final double height)
	{
		final Point center = getNodeCenter(node);
		final Box box = getBounds(node);
		box.setSize(width, height);
		box.setCenter(center.x, center.y);
	}

	public void setNodeSize(final ModelNode node, final Size2 size)
	{
		setNodeSize(node, size.width, size.height);
	}

	public void setSize(final ModelNode node, final double width, final double height)
	{
		setNodeSize(node, width, height);
	}

	public void setNodeLocation(final ModelNode node, final Point location)
	{
		getBounds(node).setLocation(location.x, location.y);
	}

	public void setLocation(final ModelNode node, final double x, final double y)
	{
		getBounds(node).setLocation(x, y);
	}

	public void setCenter(final ModelNode node, final Point center)
	{
		getBounds(node).setCenter(center.x, center.y);
	}

	// edge geometry

	/** The edge's live bend list. */
	public EdgeShape getShape(final EdgeRef edge)
	{
		return new EdgeShape(this, edge, data(edge).bends);
	}

	public EdgeShape edgeShape(final Object edge)
	{
		return getShape((EdgeRef)edge);
	}

	public EdgeShape getEdgeLayout(final EdgeRef edge)
	{
		return getShape(edge);
	}

	/** The source end point, relative to the centre of the source node. */
	public Point getSourceOffset(final EdgeRef edge)
	{
		return data(edge).sourceOffset;
	}

	public Point getTargetOffset(final EdgeRef edge)
	{
		return data(edge).targetOffset;
	}

	public void setSourceOffset(final EdgeRef edge, final Point offset)
	{
		data(edge).sourceOffset = offset;
	}

	public void setTargetOffset(final EdgeRef edge, final Point offset)
	{
		data(edge).targetOffset = offset;
	}

	/** The absolute source end point. */
	public Point getSourceLocation(final EdgeRef edge)
	{
		return add(getNodeCenter(edge.source()), getSourceOffset(edge));
	}

	public Point getSourcePoint(final EdgeRef edge)
	{
		return getSourceLocation(edge);
	}

	public Point sourcePoint(final EdgeRef edge)
	{
		return getSourceLocation(edge);
	}

	public Point startLabel(final EdgeRef edge)
	{
		return getSourceLocation(edge);
	}

	/** The absolute target end point. */
	public Point getTargetLocation(final EdgeRef edge)
	{
		return add(getNodeCenter(edge.target()), getTargetOffset(edge));
	}

	public Point getSinkPoint(final EdgeRef edge)
	{
		return getTargetLocation(edge);
	}

	public Point targetPoint(final EdgeRef edge)
	{
		return getTargetLocation(edge);
	}

	public Point endLabel(final EdgeRef edge)
	{
		return getTargetLocation(edge);
	}

	public void setSourcePoint(final EdgeRef edge, final Point point)
	{
		setSourceOffset(edge, subtract(point, getNodeCenter(edge.source())));
	}

	public void setTargetPoint(final EdgeRef edge, final Point point)
	{
		setTargetOffset(edge, subtract(point, getNodeCenter(edge.target())));
	}

	/** A new list of the edge's points: source point, bends, target point. */
	public SegmentPath getPath(final EdgeRef edge)
	{
		final SegmentPath path = new SegmentPath();
		path.add(getSourceLocation(edge));
		path.addAll(data(edge).bends);
		path.add(getTargetLocation(edge));
		return path;
	}

	public SegmentPath getEdgePath(final EdgeRef edge)
	{
		return getPath(edge);
	}

	/** Sets the end points from the first and last point and the bends from the points between. */
	public void setPath(final EdgeRef edge, final ModeCollection path)
	{
		final List points = new ArrayList(path);
		setSourcePoint(edge, (Point)points.get(0));
		setTargetPoint(edge, (Point)points.get(points.size() - 1));
		setPoints(edge, points.subList(1, points.size() - 1));
	}

	/** Sets the bends only. */
	public void setPoints(final EdgeRef edge, final List bends)
	{
		final List list = data(edge).bends;
		list.clear();
		for (final Iterator it = bends.iterator(); it.hasNext();)
		{
			list.add(it.next());
		}
	}

	public void setSourceRange(final EdgeRef edge, final Range range)
	{
		data(edge).sourceRange = range;
	}

	public void setSinkRange(final EdgeRef edge, final Range range)
	{
		data(edge).sinkRange = range;
	}

	public Range getSourceRange(final EdgeRef edge)
	{
		return data(edge).sourceRange;
	}

	public Range getSinkRange(final EdgeRef edge)
	{
		return data(edge).sinkRange;
	}

	/** The edge's label data; an edge that has none gets empty data. */
	public Object getEdgeLabelData(final EdgeRef edge)
	{
		final EdgeData data = data(edge);
		if (data.labelData == null)
		{
			data.labelData = new EdgeLabelData();
		}
		return data.labelData;
	}

	public void setEdgeLabelData(final EdgeRef edge, final Object labelData)
	{
		data(edge).labelData = labelData;
	}

	public EdgeLabelBox[] labelBoxes(final Object edge)
	{
		return data((EdgeRef)edge).labelBoxes;
	}

	public void setEdgeLabelBoxes(final EdgeRef edge, final EdgeLabelBox[] boxes)
	{
		data(edge).labelBoxes = boxes;
	}

	/** Marks the edge's route as final; a plain layout graph keeps nothing more for it. */
	public void commitRoute(final EdgeRef edge)
	{
	}

	/** Drops the edge's bends; its end points stay, so that a fixed end keeps its point. */
	public void clearRoute(final EdgeRef edge)
	{
		data(edge).bends.clear();
	}

	// GraphAccessor, by this graph's own nodes and edges

	public Bounds getNodeBox(final Object node)
	{
		return getBounds((ModelNode)node);
	}

	public EdgeShape getEdgeShape(final Object edge)
	{
		return getShape((EdgeRef)edge);
	}

	/** A plain layout graph keeps no node labels. */
	public NodeLabelBox[] getNodeLabelBoxes(final Object node)
	{
		return new NodeLabelBox[0];
	}

	public EdgeLabelBox[] getEdgeLabelBoxes(final Object edge)
	{
		return labelBoxes(edge);
	}

	/** The smallest integer rectangle that holds every node box and every edge point. */
	public java.awt.Rectangle getBounds()
	{
		Rectangle2D area = null;
		for (final ChildIterator nc = nodeIterator(); nc.hasNext(); nc.next())
		{
			final Box box = getBounds(nc.current());
			area = union(area, new Rectangle2D.Double(box.getX(), box.getY(), box.getWidth(), box.getHeight()));
		}
		for (final ItemCursor ec = edgeCursor(); ec.hasNext(); ec.next())
		{
			for (final Iterator it = getPath(ec.current()).iterator(); it.hasNext();)
			{
				final Point p = (Point)it.next();
				area = union(area, new Rectangle2D.Double(p.x, p.y, 0, 0));
			}
		}
		return area == null ? new java.awt.Rectangle() : area.getBounds();
	}

	private static Rectangle2D union(final Rectangle2D a, final Rectangle2D b)
	{
		if (a != null)
		{
			a.add(b);
			return a;
		}
		return b;
	}

	private static Point add(final Point a, final Point b)
	{
		return new Point(a.x + b.x, a.y + b.y);
	}

	private static Point subtract(final Point a, final Point b)
	{
		return new Point(a.x - b.x, a.y - b.y);
	}
}
