package app.layout.filter;

import app.graph.ModelNode;

/**
 * Tells the nodes a layout step leaves out.
 */
public interface NodeFilter {
	boolean isExcluded(ModelNode node);
}
