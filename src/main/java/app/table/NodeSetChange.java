/*
 * Keeps the nodes a change concerns in its own NodeSelection. It is built empty, from one node, or
 * from a given selection, and recordNode adds nodes afterwards.
 */
package app.table;

import app.graph.Config;
import app.graph.ModelNode;
import app.graph.NodeSelection;

/**
 * A change of a set of nodes of one graph.
 */
abstract class NodeSetChange extends GraphChangeBase {
	final NodeSelection nodeList;

	NodeSetChange(Config graph) {
		super(graph);
		nodeList = new NodeSelection();
	}

	NodeSetChange(Config graph, ModelNode node) {
		super(graph);
		nodeList = new NodeSelection(node);
	}

	NodeSetChange(Config graph, NodeSelection nodes) {
		super(graph);
		// The nodes go into a fresh selection object, so the caller's selection instance is not
		// kept.
		nodeList = new NodeSelection();
		nodeList.addAll(nodes);
	}

	void recordNode(ModelNode node) {
		nodeList.add(node);
	}
}
