package app.graph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The graph: ordered lists of its visible nodes and edges. Hidden elements keep their ends and can be
 * reinserted; an element's index is its position in the visible list.
 */
public class Config
{
	private final List nodeList = new ArrayList();
	private final List edgeList = new ArrayList();
	private final Map providers = new HashMap();
	private final List listeners = new ArrayList();

	public Config()
	{
	}

	public ModelNode createNode()
	{
		final ModelNode node = new ModelNode(this);
		nodeList.add(node);
		renumberNodes();
		fire(0, node);
		return node;
	}

	public EdgeRef createEdge(final ModelNode source, final ModelNode target)
	{
		final EdgeRef edge = new EdgeRef(this, source, target);
		link(edge);
		fire(1, edge);
		return edge;
	}

	public EdgeRef newEdge(final ModelNode source, final ModelNode target)
	{
		return createEdge(source, target);
	}

	/** The number of visible nodes. */
	public int size()
	{
		return nodeList.size();
	}

	public int nodeCount()
	{
		return nodeList.size();
	}

	public int edgeCount()
	{
		return edgeList.size();
	}

	public int edgeCapacity()
	{
		return edgeList.size();
	}

	public ChildIterator nodes()
	{
		return new NodeCursor(nodeList.toArray());
	}

	public ChildIterator nodeIterator()
	{
		return nodes();
	}

	public ItemCursor edges()
	{
		return new EdgeCursor(edgeList.toArray());
	}

	public ItemCursor edgeCursor()
	{
		return edges();
	}

	public ItemCursor getEdges()
	{
		return edges();
	}

	public ModelNode[] getNodeArray()
	{
		return (ModelNode[])nodeList.toArray(new ModelNode[0]);
	}

	public EdgeRef[] getEdgeArray()
	{
		return (EdgeRef[])edgeList.toArray(new EdgeRef[0]);
	}

	public boolean containsNode(final ModelNode node)
	{
		return node.graph == this && node.visible;
	}

	public boolean containsEdge(final EdgeRef edge)
	{
		return edge.graph == this && edge.visible;
	}

	public boolean contains(final EdgeRef edge)
	{
		return containsEdge(edge);
	}

	/** Hides the edge: it keeps its ends and can be reinserted. */
	public void hide(final EdgeRef edge)
	{
		if (!containsEdge(edge))
		{
			return;
		}
		unlink(edge);
		fire(5, edge);
	}

	public void remove(final EdgeRef edge)
	{
		hide(edge);
	}

	public void resetEdge(final EdgeRef edge)
	{
		hide(edge);
	}

	/** Reinserts a hidden edge at the end of the edge order. */
	public void reinsertEdge(final EdgeRef edge)
	{
		if (edge.visible)
		{
			return;
		}
		link(edge);
		fire(7, edge);
	}

	public void unhide(final EdgeRef edge)
	{
		reinsertEdge(edge);
	}

	public void orderEdge(final EdgeRef edge)
	{
		reinsertEdge(edge);
	}

	/** Hides the node together with its visible edges. */
	public void hide(final ModelNode node)
	{
		if (!containsNode(node))
		{
			return;
		}
		for (final ItemCursor c = node.edges(); c.ok(); c.next())
		{
			hide(c.current());
		}
		node.visible = false;
		nodeList.remove(node);
		renumberNodes();
		fire(3, node);
	}

	public void resetNode(final ModelNode node)
	{
		hide(node);
	}

	/** Reinserts a hidden node at the end of the node order; its edges stay hidden. */
	public void reinsertNode(final ModelNode node)
	{
		if (node.visible)
		{
			return;
		}
		node.visible = true;
		nodeList.add(node);
		renumberNodes();
		fire(6, node);
	}

	public void orderNode(final ModelNode node)
	{
		reinsertNode(node);
	}

	/** Deletes the node and its edges for good. */
	public void removeNode(final ModelNode node)
	{
		hide(node);
		node.graph = null;
	}

	/** Moves the edge to the end of the out list of its source and the in list of its target. */
	public void finishEdge(final EdgeRef edge)
	{
		if (!containsEdge(edge))
		{
			return;
		}
		edge.source.outList.remove(edge);
		edge.source.outList.add(edge);
		edge.target.inList.remove(edge);
		edge.target.inList.add(edge);
	}

	/** Gives the edge new ends, keeping its place in the edge order. */
	public void changeEdge(final EdgeRef edge, final ModelNode source, final ModelNode target)
	{
		final boolean visible = edge.visible;
		if (visible)
		{
			edge.source.outList.remove(edge);
			edge.target.inList.remove(edge);
		}
		edge.source = source;
		edge.target = target;
		if (visible)
		{
			source.outList.add(edge);
			target.inList.add(edge);
		}
		fire(9, edge);
	}

	public void reconnect(final EdgeRef edge, final ModelNode source, final ModelNode target)
	{
		changeEdge(edge, source, target);
	}

	/** Reverses the edge: source and target change places. */
	public void restore(final EdgeRef edge)
	{
		changeEdge(edge, edge.target, edge.source);
	}

	public DataProvider getDataProvider(final Object key)
	{
		return (DataProvider)providers.get(key);
	}

	public DataProvider get(final Object key)
	{
		return getDataProvider(key);
	}

	public DataProvider getEdgeMarks(final Object key)
	{
		return getDataProvider(key);
	}

	public DataMap getDataMap(final Object key)
	{
		return (DataMap)providers.get(key);
	}

	public DataMap dataMap(final Object key)
	{
		return getDataMap(key);
	}

	public void addDataProvider(final Object key, final DataProvider provider)
	{
		providers.put(key, provider);
	}

	public void removeDataProvider(final Object key)
	{
		providers.remove(key);
	}

	public DataMap createDataMap()
	{
		return new DataMap();
	}

	public DataMap createNodeMap()
	{
		return new DataMap();
	}

	public DataMap createEdgeMap()
	{
		return new DataMap();
	}

	public DataMap createIntMap()
	{
		return new DataMap();
	}

	public void disposeDataMap(final DataMap map)
	{
		map.clear();
	}

	public void disposeNodeMap(final DataMap map)
	{
		map.clear();
	}

	public void disposeEdgeMap(final DataMap map)
	{
		map.clear();
	}

	public void addGraphListener(final GraphListener listener)
	{
		listeners.add(listener);
	}

	public void removeGraphListener(final GraphListener listener)
	{
		listeners.remove(listener);
	}

	protected void fire(final int type, final Object data)
	{
		if (listeners.isEmpty())
		{
			return;
		}
		final GraphEvent event = new GraphEvent(this, type, data);
		for (final Object listener : new ArrayList(listeners))
		{
			((GraphListener)listener).onGraphEvent(event);
		}
	}

	private void link(final EdgeRef edge)
	{
		edge.visible = true;
		edgeList.add(edge);
		edge.source.outList.add(edge);
		edge.target.inList.add(edge);
		renumberEdges();
	}

	private void unlink(final EdgeRef edge)
	{
		edge.visible = false;
		edgeList.remove(edge);
		edge.source.outList.remove(edge);
		edge.target.inList.remove(edge);
		renumberEdges();
	}

	private void renumberNodes()
	{
		for (int i = 0; i < nodeList.size(); i++)
		{
			((ModelNode)nodeList.get(i)).index = i;
		}
	}

	private void renumberEdges()
	{
		for (int i = 0; i < edgeList.size(); i++)
		{
			((EdgeRef)edgeList.get(i)).index = i;
		}
	}
}
