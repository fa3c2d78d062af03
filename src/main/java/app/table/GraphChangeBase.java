package app.table;

import app.graph.Config;

/**
 * A change recorded in one graph.
 */
abstract class GraphChangeBase implements GraphChange {
	final Config graph;

	GraphChangeBase(Config graph) {
		this.graph = graph;
	}
}
