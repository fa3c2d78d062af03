/*
 * Base for traversals limited to a scope: a ScopedDelegate built from the source view, model and
 * root supplies the source and target views and maps nodes and edges forward and back.
 */
package app.table;

import app.graph.EdgeRef;
import app.graph.ModelNode;
import app.model.GraphModel;

abstract class ScopedTraversal extends BaseTraversal {
	// Scope definition
	final ScopedDelegate impl;

	ScopedTraversal(GraphView source, GraphModel model, GraphView root) {
		super((byte) 2);
		impl = new ScopedDelegate(source, model, root);
	}

	public GraphView getSource() { return impl.source; }

	public GraphView getTarget() { return impl.target; }

	public ModelNode forwardNode(ModelNode node) { return impl.forward(node); }

	public ModelNode backNode(ModelNode node) { return impl.back(node); }

	public EdgeRef forwardEdge(EdgeRef edge) { return impl.mapForward(edge); }

	public EdgeRef backEdge(EdgeRef edge) { return impl.mapBack(edge); }

	void setRoot(GraphView root) {
		super.setRoot(root);

		// Invalidate the current scope
		impl.reset();
	}

}
