package app.table;

import app.graph.EdgeRef;

/**
 * The label of an edge.
 */
class EdgeItem extends GraphLabel {
	private final EdgeRef edge;

	EdgeItem(EdgeRef edge) {
		this.edge = edge;
	}

	EdgeRef getEdge() {
		return edge;
	}
}
