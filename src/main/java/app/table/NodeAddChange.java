/*
 * Takes back node creation by hiding the recorded nodes. createFor and removeFrom both use hideIn,
 * which maps each recorded node into the target through the tracker and skips nodes the target's
 * filter rejects or that have no counterpart there.
 */
package app.table;

import app.graph.ChildIterator;
import app.graph.Config;
import app.graph.ModelNode;
import app.graph.NodeSelection;

/**
 * Record of created nodes; taking it back hides the nodes, in the target graph those accepted by
 * its filter.
 */
class NodeAddChange extends NodeSetChange {
	final ChangeTracker owner;

	NodeAddChange(ChangeTracker owner, Config graph) {
		super(graph);
		this.owner = owner;
	}

	NodeAddChange(ChangeTracker owner, Config graph, ModelNode node) {
		super(graph, node);
		this.owner = owner;
	}

	NodeAddChange(ChangeTracker owner, Config graph, NodeSelection nodes) {
		super(graph, nodes);
		this.owner = owner;
	}

	/**
	 * The returned record holds only the nodes actually hidden in target, which may be none.
	 */
	public GraphChange createFor(Config target) {
		NodeAddChange done = new NodeAddChange(owner, target);
		hideIn(target, done);
		return done;
	}

	public void removeFrom(Config target) {
		hideIn(target, null);
	}

	/**
	 * done is null when nothing needs recording, as in removeFrom.
	 */
	private void hideIn(Config target, NodeSetChange done) {
		NodeFilter filter = ChangeTracker.getNodeFilter(owner, target);
		for (ChildIterator c = nodeList.nodes(); c.ok(); c.next()) {
			if (filter == null || filter.accept(c.node())) {
				ModelNode m = ChangeTracker.restoreNode(owner, graph, c.node(), target);
				// Nodes with no mapped counterpart, or ones the target no longer contains, are
				// skipped and not recorded.
				if (m != null && target.containsNode(m)) {
					target.hide(m);
					if (done != null) {
						done.recordNode(m);
					}
				}
			}
		}
	}
}
