package app.table;

import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.graph.EdgeRef;
import app.graph.ModelNode;
import app.model.GraphModel;

/**
 * The scope of a traversal: a copy of a region of the source view, with maps between the source
 * elements and their copies.
 */
class ScopedDelegate {
	final GraphView source;
	final GraphModel model;
	final GraphView root;
	/** The copy of the last stored region, or null. */
	GraphView target;
	private final Map forward = new HashMap();
	private final Map back = new HashMap();

	ScopedDelegate(GraphView source, GraphModel model, GraphView root) {
		this.source = source;
		this.model = model;
		this.root = root;
	}

	ModelNode forward(ModelNode node) {
		return (ModelNode) forward.get(node);
	}

	ModelNode back(ModelNode node) {
		return (ModelNode) back.get(node);
	}

	EdgeRef mapForward(EdgeRef edge) {
		return (EdgeRef) forward.get(edge);
	}

	EdgeRef mapBack(EdgeRef edge) {
		return (EdgeRef) back.get(edge);
	}

	void reset() {
		forward.clear();
		back.clear();
		target = null;
	}

	/** Copies the nodes with their frames and the edges into a new target view. */
	void storeResult(Set<ModelNode> nodes, Set<EdgeRef> edges) {
		reset();
		target = new GraphView();
		for (Iterator it = nodes.iterator(); it.hasNext();) {
			ModelNode n = (ModelNode) it.next();
			ModelNode copy = target.createNode();
			Rectangle2D b = source.getNodeItem(n).getBounds();
			target.getNodeItem(copy).setFrame(b.getX(), b.getY(), b.getWidth(), b.getHeight());
			forward.put(n, copy);
			back.put(copy, n);
		}
		for (Iterator it = edges.iterator(); it.hasNext();) {
			EdgeRef e = (EdgeRef) it.next();
			EdgeRef copy = target.createEdge(forward(e.getStart()), forward(e.getEnd()));
			forward.put(e, copy);
			back.put(copy, e);
		}
	}
}
