package app.table;

/**
 * A walk over a part of a graph view hierarchy below a root view.
 */
abstract class BaseTraversal {
	final byte kind;
	GraphView root;

	BaseTraversal(byte kind) {
		this.kind = kind;
	}

	void setRoot(GraphView root) {
		this.root = root;
	}
}
