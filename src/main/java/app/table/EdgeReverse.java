/*
 * Remembers an edge's ends at creation; each swapEnds, also run by undo, reconnects the edge to
 * the remembered ends through the graph and remembers the ends it replaced.
 */
package app.table;

import app.graph.Config;
import app.graph.EdgeRef;
import app.graph.ModelNode;

class EdgeReverse extends Reversible {

	EdgeReverse(Config config, EdgeRef e) {
		graph = config;
		edge = e;
		startNode = e.getStart();
		endNode = e.getEnd();
	}

	@Override
	public void swapEnds() {
		ModelNode start, end;
		
		start = edge.getStart();
		end = edge.getEnd();
		
		graph.reconnect(edge, startNode, endNode);
		
		startNode = start;
		endNode = end;
	}

	@Override
	public void undo() {
		swapEnds();
	}

	ModelNode startNode, endNode;
	EdgeRef edge;
	Config graph;
}
