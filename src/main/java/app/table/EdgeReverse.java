package app.table;

import app.graph.Config;
import app.graph.EdgeRef;
import app.graph.ModelNode;

class EdgeReverse extends Reversible {

	EdgeReverse(Config config, EdgeRef creeper) {
		graph = config;
		edge = creeper;
		startNode = creeper.getStart();
		endNode = creeper.getEnd();
	}

	/**
	 * Reconnects the edge to the stored ends and then stores the ends it had before, so each call
	 * flips between two states and undo is the same operation.
	 */
	@Override
	public void swapEnds() {
		ModelNode start, end;
		EdgeRef creeper;
		
		creeper = edge;
		start = creeper.getStart();
		end = creeper.getEnd();
		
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
