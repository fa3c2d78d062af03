package app.table;

import app.graph.Config;

/**
 * A recorded change of a graph that can be taken back in that graph or in a graph that tracks it.
 */
interface GraphChange {
	/** Takes the change back in the given graph and returns the record of what was done there. */
	GraphChange createFor(Config target);

	/** Takes the change back in the given graph. */
	void removeFrom(Config target);
}
