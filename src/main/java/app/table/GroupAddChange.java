package app.table;

import app.graph.Config;
import app.graph.NodeSelection;

/**
 * Record of an inserted set of nodes; taking it back hides the nodes again.
 */
final class GroupAddChange extends NodeAddChange {
	GroupAddChange(ChangeTracker owner, Config graph, NodeSelection nodes) {
		super(owner, graph, nodes);
	}
}
