package app.layout.penalty;

import app.geom.Segment;
import app.graph.EdgeRef;

/**
 * A run of hops of an edge's path; start is the index of the first hop in the whole path.
 */
class EdgeRoute {
	private final EdgeRef edge;
	private final Segment[] hops;
	private final int start;

	EdgeRoute(EdgeRef edge, Segment[] hops, int start) {
		this.edge = edge;
		this.hops = hops;
		this.start = start;
	}

	EdgeRef getEdge() {
		return this.edge;
	}

	Segment[] getHops() {
		return this.hops;
	}

	int getStart() {
		return this.start;
	}
}
