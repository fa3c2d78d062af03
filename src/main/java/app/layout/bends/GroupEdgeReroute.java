package app.layout.bends;

import app.graph.DataMap;
import app.graph.DataProvider;
import app.graph.EdgeRef;

/**
 * Selects the edges of one reroute round: those that still end at a group node. Edges of earlier
 * rounds already end at dummy nodes and edges of later rounds are hidden.
 */
class GroupEdgeReroute extends GroupBorderRouting
{
	final DataProvider groupNodes;

	GroupEdgeReroute(GroupNodeRouterStage owner, byte oldPolicy, DataProvider oldSources,
			DataProvider oldTargets, DataMap borderNodes, DataProvider groupNodes) {
		super(owner, oldPolicy, oldSources, oldTargets, borderNodes);
		this.groupNodes = groupNodes;
	}

	public boolean getBool(Object key) {
		EdgeRef edge = (EdgeRef)key;
		return super.getBool(key)
			&& (groupNodes.getBool(edge.source()) || groupNodes.getBool(edge.target()));
	}
}
