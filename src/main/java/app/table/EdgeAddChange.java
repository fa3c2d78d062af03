/*
 * A created edge is recorded against one graph. That record can be mapped to another tracked graph
 * and taken back there by hiding the edge.
 */
package app.table;

import app.graph.Config;
import app.graph.EdgeRef;

/**
 * Record of a created edge; taking it back hides the edge.
 */
class EdgeAddChange extends GraphChangeBase {
	final ChangeTracker owner;
	final EdgeRef edge;

	EdgeAddChange(ChangeTracker owner, Config graph, EdgeRef edge) {
		super(graph);
		this.owner = owner;
		this.edge = edge;
	}

	/**
	 * Takes the change back in target. It returns a record for target holding target's counterpart
	 * edge, which is null when target has none.
	 */
	public GraphChange createFor(Config target) {
		EdgeRef e = ChangeTracker.restoreEdge(owner, graph, edge, target);
		removeFrom(target);
		return new EdgeAddChange(owner, target, e);
	}

	/**
	 * When target has no counterpart of the edge, nothing happens.
	 */
	public void removeFrom(Config target) {
		EdgeRef e = ChangeTracker.restoreEdge(owner, graph, edge, target);
		if (e != null) {
			target.hide(e);
		}
	}
}
