package app.table;

import app.graph.Config;
import app.graph.EdgeRef;

/**
 * Record of a reinserted edge; taking it back hides the edge again.
 */
final class EdgeStateChange extends EdgeAddChange {
	EdgeStateChange(ChangeTracker owner, Config graph, EdgeRef edge) {
		super(owner, graph, edge);
	}
}
