/*
 * Records an edge's old ends and reconnects the edge to them in any tracked graph. Each end is
 * mapped through the ChangeTracker first.
 */
package app.table;

import app.graph.Config;
import app.graph.EdgeRef;
import app.graph.ModelNode;

/**
 * Record of an edge given new ends; taking it back gives the edge its old ends.
 */
final class EdgeEndChange extends GraphChangeBase {
	private final ChangeTracker owner;
	private final EdgeRef edge;
	private final ModelNode[] oldEnds;

	EdgeEndChange(ChangeTracker owner, Config graph, EdgeRef edge) {
		// The old ends are those the tracker last saw before the change. If the tracker holds
		// none, they are the edge's current ends.
		this(owner, graph, edge, ChangeTracker.previousEnds(owner, graph, edge));
	}

	private EdgeEndChange(ChangeTracker owner, Config graph, EdgeRef edge, ModelNode[] oldEnds) {
		super(graph);
		this.owner = owner;
		this.edge = edge;
		this.oldEnds = oldEnds;
	}

	public GraphChange createFor(Config target) {
		EdgeRef e = ChangeTracker.restoreEdge(owner, graph, edge, target);
		// Target's ends are read before removeFrom reconnects the edge. The returned record
		// therefore holds the changed ends, and taking it back applies the change again.
		ModelNode[] ends = e == null ? null : new ModelNode[] {e.getStart(), e.getEnd()};
		removeFrom(target);
		return new EdgeEndChange(owner, target, e, ends);
	}

	public void removeFrom(Config target) {
		EdgeRef e = ChangeTracker.restoreEdge(owner, graph, edge, target);
		ModelNode s = ChangeTracker.restoreNode(owner, graph, oldEnds[0], target);
		ModelNode t = ChangeTracker.restoreNode(owner, graph, oldEnds[1], target);
		// The reconnect is skipped if target lacks the edge or either old end.
		if (e != null && s != null && t != null) {
			target.reconnect(e, s, t);
		}
	}
}
