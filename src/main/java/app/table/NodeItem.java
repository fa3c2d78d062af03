package app.table;

import app.graph.ModelNode;

/**
 * The label of a node.
 */
class NodeItem extends GraphLabel {
	private final ModelNode node;

	NodeItem(ModelNode node) {
		this.node = node;
	}

	ModelNode getNode() {
		return node;
	}
}
