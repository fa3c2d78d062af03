package app.layout.bends;

import app.graph.DataMap;
import app.graph.DataProvider;
import app.graph.EdgeRef;

/**
 * Selects the edges the group router routes while the group nodes are hidden: every edge the old
 * routing policy and providers selected, except the self loops of the border nodes, which only
 * stand as obstacles.
 */
class GroupBorderRouting implements DataProvider
{
	final GroupNodeRouterStage owner;
	final byte oldPolicy;
	final DataProvider oldSources;
	final DataProvider oldTargets;
	final DataMap borderNodes;

	GroupBorderRouting(GroupNodeRouterStage owner, byte oldPolicy, DataProvider oldSources,
			DataProvider oldTargets, DataMap borderNodes) {
		this.owner = owner;
		this.oldPolicy = oldPolicy;
		this.oldSources = oldSources;
		this.oldTargets = oldTargets;
		this.borderNodes = borderNodes;
	}

	/**
	 * What the router would have routed with its old policy: everything, unless the policy was
	 * to route marked edges and a provider for them is present.
	 */
	boolean selectedBefore(EdgeRef edge) {
		if (oldPolicy != GroupNodeLayouter.ROUTE_MARKED_EDGES || oldSources == null)
			return true;
		return oldSources.getBool(edge);
	}

	public boolean getBool(Object key) {
		EdgeRef edge = (EdgeRef)key;
		return !borderNodes.getBool(edge.source()) && selectedBefore(edge);
	}

	public Object get(Object key) {
		return Boolean.valueOf(getBool(key));
	}

	public int getInt(Object key) {
		return getBool(key) ? 1 : 0;
	}

	public double getDouble(Object key) {
		return getInt(key);
	}
}
