package app.diagram.group;

import app.graph.ChildIterator;
import app.graph.Config;
import app.graph.ModelNode;
import app.graph.NodeSelection;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The group hierarchy of one graph: the parent of each node, the children of each group node, and the
 * inner graph of each folder node. A hierarchy registers itself for its graph when it is made.
 */
public class LayoutGraph
{
	private static final Map registry = new WeakHashMap();

	private final Config graph;
	private final Map parents = new HashMap();
	private final Map children = new HashMap();
	private final Map innerGraphs = new HashMap();

	public LayoutGraph(final Config graph)
	{
		this.graph = graph;
		synchronized (registry)
		{
			registry.put(graph, this);
		}
	}

	/** The hierarchy registered for the graph, or null. */
	public static LayoutGraph forGraph(final Config graph)
	{
		synchronized (registry)
		{
			return (LayoutGraph)registry.get(graph);
		}
	}

	public static LayoutGraph j(final Config graph)
	{
		return forGraph(graph);
	}

	public Config getGraph()
	{
		return graph;
	}

	/** Makes the node a group node, without children yet. */
	public void setGroupNode(final ModelNode node)
	{
		if (!children.containsKey(node))
		{
			children.put(node, new NodeSelection());
		}
	}

	/** Moves the node into the group; a null parent moves it to the top level. */
	public void setParent(final ModelNode node, final ModelNode parent)
	{
		final ModelNode old = getParent(node);
		if (old != null)
		{
			((NodeSelection)children.get(old)).remove(node);
		}
		parents.remove(node);
		if (parent != null)
		{
			setGroupNode(parent);
			((NodeSelection)children.get(parent)).add(node);
			parents.put(node, parent);
		}
	}

	/** Makes the node a folder whose content is the given graph. */
	public void setInnerGraph(final ModelNode node, final Config inner)
	{
		innerGraphs.put(node, inner);
	}

	public ModelNode getParent(final ModelNode node)
	{
		return (ModelNode)parents.get(node);
	}

	public ChildIterator getChildren(final ModelNode node)
	{
		final NodeSelection list = (NodeSelection)children.get(node);
		return (list == null ? new NodeSelection() : list).nodes();
	}

	public ChildIterator childrenOf(final ModelNode node)
	{
		return getChildren(node);
	}

	public boolean isGroupNode(final ModelNode node)
	{
		return children.containsKey(node);
	}

	public boolean w(final ModelNode node)
	{
		return isGroupNode(node);
	}

	/** Whether the node is a folder. */
	public boolean hasInnerGraph(final ModelNode node)
	{
		return innerGraphs.containsKey(node);
	}

	public boolean o(final ModelNode node)
	{
		return hasInnerGraph(node);
	}

	public Config getInnerGraph(final ModelNode node)
	{
		return (Config)innerGraphs.get(node);
	}

	/** Whether the node has children that a walk down the hierarchy can visit. */
	public boolean isExpandable(final ModelNode node)
	{
		return isGroupNode(node);
	}

	/** The number of groups the node lies in. */
	public int getNestingDepth(final ModelNode node)
	{
		int depth = 0;
		for (ModelNode p = getParent(node); p != null; p = getParent(p))
		{
			depth++;
		}
		return depth;
	}

	/** The hierarchy's node for a node of the graph: the node itself. */
	public ModelNode layoutNode(final ModelNode node)
	{
		return node;
	}
}
