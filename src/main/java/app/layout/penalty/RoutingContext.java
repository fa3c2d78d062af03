package app.layout.penalty;

import app.graph.ChildIterator;
import app.graph.EdgeRef;
import app.graph.ModelNode;
import app.layout.LayoutGraph;
import app.layout.filter.NodeFilter;
import app.layout.grouping.GroupHierarchy;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * State of one routing run over a graph: the graph, the options and the router configuration, and
 * what the penalties look up per edge.
 */
public class RoutingContext {
	private final LayoutGraph graph;
	private final RouterOptions options;
	private final RouteConfig config;
	private final HashMap edgeItems = new HashMap();
	private final HashMap crossingIndices = new HashMap();
	private GroupHierarchy groupHierarchy;
	// nodes the router does not treat as obstacles
	NodeFilter exclusions = node -> false;
	// port lists of self loops with port constraints, by edge
	final HashMap selfLoops = new HashMap();

	public RoutingContext(LayoutGraph graph, RouterOptions options, RouteConfig config) {
		this.graph = graph;
		this.options = options;
		this.config = config;
	}

	public LayoutGraph getGraph() {
		return this.graph;
	}

	public RouterOptions getOptions() {
		return this.options;
	}

	RouterOptions getSettings() {
		return this.options;
	}

	public RouteConfig getConfig() {
		return this.config;
	}

	NodeFilter getExclusions() {
		return this.exclusions;
	}

	EdgeItem getEdgeItem(EdgeRef edge) {
		EdgeItem item = (EdgeItem) this.edgeItems.get(edge);
		if (item == null) {
			item = new EdgeItem(this.graph, edge);
			this.edgeItems.put(edge, item);
		}
		return item;
	}

	SelfLoopInfo getSelfLoops(EdgeRef edge) {
		return (SelfLoopInfo) this.selfLoops.get(edge);
	}

	GroupHierarchy getGroupHierarchy() {
		if (this.groupHierarchy == null) {
			this.groupHierarchy = new GroupHierarchy(app.diagram.group.LayoutGraph.forGraph(this.graph));
		}
		return this.groupHierarchy;
	}

	EdgeFilter getEdgeFilter() {
		return this.config;
	}

	// The boxes of all nodes but the two ends of the region are the first obstacles.
	CrossingIndex getCrossingIndex(Region region) {
		CrossingIndex index = (CrossingIndex) this.crossingIndices.get(region);
		if (index == null) {
			ArrayList nodes = new ArrayList();
			for (ChildIterator it = this.graph.nodes(); it.hasNext(); it.next()) {
				ModelNode node = it.current();
				if (node != region.getSource() && node != region.getTarget() && !this.exclusions.isExcluded(node)) {
					nodes.add(this.graph.boundsOf(node));
				}
			}
			index = new CrossingIndex(nodes, new ArrayList());
			this.crossingIndices.put(region, index);
		}
		return index;
	}
}
