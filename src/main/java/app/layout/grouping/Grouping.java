package app.layout.grouping;

import app.graph.ChildIterator;
import app.graph.DataProvider;
import app.graph.ModelNode;
import app.layout.LayoutGraph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Snapshot of the group hierarchy registered for a layout graph. It is taken when the instance is
 * made, so nodes hidden later keep their parents and children.
 */
public class Grouping
{
	private final Map parents = new HashMap();
	private final Map children = new HashMap();

	public Grouping(final LayoutGraph graph)
	{
		final app.diagram.group.LayoutGraph hierarchy = app.diagram.group.LayoutGraph.forGraph(graph);
		if (hierarchy == null)
		{
			return;
		}
		for (ChildIterator nc = graph.nodeIterator(); nc.hasNext(); nc.next())
		{
			final ModelNode node = nc.current();
			final ModelNode parent = hierarchy.getParent(node);
			if (parent != null)
			{
				parents.put(node, parent);
				Collection list = (Collection)children.get(parent);
				if (list == null)
				{
					list = new ArrayList();
					children.put(parent, list);
				}
				list.add(node);
			}
		}
	}

	/**
	 * True when no node of the graph is marked as a group node.
	 */
	public static boolean isFlat(final LayoutGraph graph)
	{
		final DataProvider groups = graph.getDataProvider(GroupingKeys.GROUP_NODE_KEY);
		if (groups == null)
		{
			return true;
		}
		for (ChildIterator nc = graph.nodeIterator(); nc.hasNext(); nc.next())
		{
			if (groups.getBool(nc.current()))
			{
				return false;
			}
		}
		return true;
	}

	public ModelNode getParent(final ModelNode node)
	{
		return (ModelNode)parents.get(node);
	}

	/**
	 * The direct children of the group, empty for a node without children.
	 */
	public Collection getChildren(final ModelNode group)
	{
		final Collection list = (Collection)children.get(group);
		return list == null ? Collections.EMPTY_LIST : Collections.unmodifiableCollection(list);
	}

	public void dispose()
	{
		parents.clear();
		children.clear();
	}
}
