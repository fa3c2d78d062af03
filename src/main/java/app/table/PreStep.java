package app.table;

import app.graph.ModelNode;

/** The step taken before a node's children. */
final class PreStep implements WorkStep {
	final LayoutTask owner;
	final ModelNode node;

	PreStep(LayoutTask owner, ModelNode node) {
		this.owner = owner;
		this.node = node;
	}

	public boolean advance() {
		owner.finished.add(this);
		return true;
	}
}
