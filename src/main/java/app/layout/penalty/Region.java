package app.layout.penalty;

import app.graph.ModelNode;

/**
 * The two end nodes a search runs between.
 */
class Region {
	private final ModelNode source;
	private final ModelNode target;

	Region(ModelNode source, ModelNode target) {
		this.source = source;
		this.target = target;
	}

	ModelNode getSource() {
		return this.source;
	}

	ModelNode getTarget() {
		return this.target;
	}
}
