package app.table;

import app.graph.Config;
import app.graph.ModelNode;

/**
 * Record of a reinserted node; taking it back hides the node again.
 */
final class NodeStateChange extends NodeAddChange {
	NodeStateChange(ChangeTracker owner, Config graph, ModelNode node) {
		super(owner, graph, node);
	}
}
