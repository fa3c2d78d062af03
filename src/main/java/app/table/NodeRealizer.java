package app.table;

/** The part of a configuration that is installed on each node given the configuration. */
interface NodeRealizer {
	void install(GraphNode node);
}
