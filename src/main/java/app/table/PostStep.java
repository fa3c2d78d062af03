package app.table;

import app.graph.ModelNode;

/** The step taken after a node's children. */
final class PostStep implements WorkStep {
	final LayoutTask owner;
	final ModelNode node;

	PostStep(LayoutTask owner, ModelNode node) {
		this.owner = owner;
		this.node = node;
	}

	public boolean advance() {
		owner.finished.add(this);
		return true;
	}
}
