package app.layout;

import app.graph.ChildIterator;
import app.graph.Config;
import app.graph.EdgeRef;
import app.graph.ItemCursor;
import app.graph.ModelNode;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A copy of a graph with the geometry that an accessor reports for it. Layouters work on the copy;
 * {@link #commit()} writes the copy's node boxes and edge paths back through the accessor. Every
 * edge label box of the copy is a {@link LabelLayoutWrapper} around the original box.
 */
public class LayoutContext extends LayoutGraph
{
	private final GraphAccessor accessor;
	/** original node or edge -> its copy */
	private final Map elementMap = new LinkedHashMap();
	/** copy edge -> original edge */
	private final Map originalEdges = new HashMap();
	private final Map nodeLabels = new HashMap();

	public LayoutContext(final LayoutGraph graph)
	{
		this(graph, graph);
	}

	public LayoutContext(final Config graph, final GraphAccessor accessor)
	{
		this.accessor = accessor;
		for (ChildIterator nc = graph.nodeIterator(); nc.hasNext(); nc.next())
		{
			final ModelNode node = nc.current();
			final ModelNode copy = createNode();
			final Bounds box = accessor.getNodeBox(node);
			getBounds(copy).setSize(box.getWidth(), box.getHeight());
			getBounds(copy).setLocation(box.getX(), box.getY());
			nodeLabels.put(copy, accessor.getNodeLabelBoxes(node));
			elementMap.put(node, copy);
		}
		for (ItemCursor ec = graph.edgeCursor(); ec.hasNext(); ec.next())
		{
			final EdgeRef edge = ec.current();
			final EdgeRef copy = createEdge((ModelNode)elementMap.get(edge.source()),
					(ModelNode)elementMap.get(edge.target()));
			setPath(copy, accessor.getEdgeShape(edge).getPoints());
			final EdgeLabelBox[] labels = accessor.getEdgeLabelBoxes(edge);
			final EdgeLabelBox[] wrappers = new EdgeLabelBox[labels.length];
			for (int i = 0; i < labels.length; i++)
			{
				wrappers[i] = new LabelLayoutWrapper(labels[i]);
			}
			setEdgeLabelBoxes(copy, wrappers);
			elementMap.put(edge, copy);
			originalEdges.put(copy, edge);
		}
	}

	static Map getElementMap(final LayoutContext context)
	{
		return context.elementMap;
	}

	/** An accessor that reads this copy's geometry by the original elements. */
	public GraphAccessor getGraphAccessor()
	{
		return new GraphDataAdapter(this);
	}

	/** The original edge of a copy edge. */
	public Object getMappedEdge(final EdgeRef copy)
	{
		return originalEdges.get(copy);
	}

	public NodeLabelBox[] nodeLabelBoxes(final ModelNode copy)
	{
		return (NodeLabelBox[])nodeLabels.get(copy);
	}

	public NodeLabelBox[] getNodeLabelBoxes(final Object node)
	{
		return nodeLabelBoxes((ModelNode)node);
	}

	public EdgeLabelBox[] edgeLabelBoxes(final EdgeRef copy)
	{
		return getEdgeLabelBoxes(copy);
	}

	/**
	 * Writes the node boxes and edge paths of the copy back: through the original graph when the
	 * accessor is one, else into the boxes and shapes that the accessor reports.
	 */
	public void commit()
	{
		for (Iterator it = elementMap.entrySet().iterator(); it.hasNext();)
		{
			final Map.Entry entry = (Map.Entry)it.next();
			if (entry.getKey() instanceof ModelNode)
			{
				final Bounds copy = getBounds((ModelNode)entry.getValue());
				final Bounds target = accessor.getNodeBox(entry.getKey());
				if (target instanceof Box)
				{
					((Box)target).setSize(copy.getWidth(), copy.getHeight());
				}
				target.setLocation(copy.getX(), copy.getY());
			}
			else
			{
				final EdgeRef copy = (EdgeRef)entry.getValue();
				if (accessor instanceof LayoutGraph)
				{
					((LayoutGraph)accessor).setPath((EdgeRef)entry.getKey(), getPath(copy));
				}
				else
				{
					final EdgeShape target = accessor.getEdgeShape(entry.getKey());
					final EdgeShape shape = getShape(copy);
					target.reset();
					for (int i = 0; i < shape.pointCount(); i++)
					{
						target.addPoint(shape.getPoint(i).x, shape.getPoint(i).y);
					}
				}
			}
		}
	}
}
