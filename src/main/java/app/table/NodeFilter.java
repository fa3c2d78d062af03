package app.table;

import app.graph.ModelNode;

/**
 * Decides which nodes a change touches in a graph.
 */
interface NodeFilter {
	boolean accept(ModelNode node);
}
