package app.table;

import app.graph.Config;
import app.graph.EdgeRef;

/**
 * Record of a hidden edge; taking it back reinserts the edge when both its ends are shown.
 */
final class EdgeRemoveChange extends GraphChangeBase {
	private final ChangeTracker owner;
	private final EdgeRef edge;

	EdgeRemoveChange(ChangeTracker owner, Config graph, EdgeRef edge) {
		super(graph);
		this.owner = owner;
		this.edge = edge;
	}

	public GraphChange createFor(Config target) {
		EdgeRef e = ChangeTracker.restoreEdge(owner, graph, edge, target);
		removeFrom(target);
		return new EdgeRemoveChange(owner, target, e);
	}

	public void removeFrom(Config target) {
		EdgeRef e = ChangeTracker.restoreEdge(owner, graph, edge, target);
		if (e != null && target.containsNode(e.getStart()) && target.containsNode(e.getEnd())) {
			target.reinsertEdge(e);
		}
	}
}
