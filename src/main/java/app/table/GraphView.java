package app.table;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.diagram.group.LayoutGraph;
import app.graph.ChildIterator;
import app.graph.Config;
import app.graph.EdgeRef;
import app.graph.ItemCursor;
import app.graph.ModelNode;
import app.model.GraphModel;

/**
 * The view-side graph: every node has a shape and every edge an edge shape, and items carry a
 * selection state (0 = selected, 1 = plain). Selecting nodes or edges fires an
 * {@link ElementEvent} per item to the selection listeners.
 */
public class GraphView extends Config implements ImageSource {
	static final byte SELECTED = 0;

	private final Map nodeItems = new HashMap();
	private final Map edgeItems = new HashMap();
	private final List selectionListeners = new ArrayList();
	// A single view is the root of its own model.
	private final GraphModel model = () -> this;

	public GraphModel getModel() {
		return model;
	}

	/** The group hierarchy of this graph, or null for a flat graph. */
	public LayoutGraph getLayoutGraph() {
		return LayoutGraph.forGraph(this);
	}

	/** The shape of the node; a node without one gets a plain shape. */
	public BaseShape getNodeItem(ModelNode node) {
		BaseShape shape = (BaseShape) nodeItems.get(node);
		if (shape == null) {
			shape = new BaseShape();
			setShape(node, shape);
		}
		return shape;
	}

	public BaseShape getShape(ModelNode node) {
		return getNodeItem(node);
	}

	/** Makes shape the drawing of node and binds it to the node. */
	public void setShape(ModelNode node, BaseShape shape) {
		nodeItems.put(node, shape);
		shape.setNode(node);
	}

	public EdgeShape getEdgeItem(EdgeRef edge) {
		EdgeShape shape = (EdgeShape) edgeItems.get(edge);
		if (shape == null) {
			shape = new EdgeShape();
			edgeItems.put(edge, shape);
		}
		return shape;
	}

	/** The union of the frames of all node shapes; an empty rectangle for an empty graph. */
	public Rectangle getViewBounds() {
		Rectangle2D all = null;
		for (ChildIterator c = nodes(); c.ok(); c.next()) {
			Rectangle2D b = getNodeItem(c.node()).getBoundingBox();
			if (all == null) {
				all = b;
			} else {
				all.add(b);
			}
		}
		return all == null ? new Rectangle() : all.getBounds();
	}

	public Rectangle getBoundingBox() {
		return getViewBounds();
	}

	public void addSelectionListener(SelectionListener listener) {
		selectionListeners.add(listener);
	}

	public void selectNodes(ChildIterator nodes) {
		for (; nodes.ok(); nodes.next()) {
			getNodeItem(nodes.node()).setState(SELECTED);
			fireSelected(nodes.node());
		}
	}

	public void selectEdges(ItemCursor edges) {
		for (; edges.ok(); edges.next()) {
			getEdgeItem(edges.edge()).setState(SELECTED);
			fireSelected(edges.edge());
		}
	}

	/** Puts every node and edge shape into the given state; 1 clears the selection. */
	public void resetSelection(byte state) {
		for (ChildIterator c = nodes(); c.ok(); c.next()) {
			getNodeItem(c.node()).setState(state);
		}
		for (ItemCursor c = edges(); c.ok(); c.next()) {
			getEdgeItem(c.edge()).setState(state);
		}
	}

	/** Called once a view has painted this graph off-screen: releases the view from it. */
	public void render(ViewBinder view) {
		if (view.getGraphView() == this) {
			view.bind(null);
		}
	}

	private void fireSelected(Object item) {
		ElementEvent event = new ElementEvent(this, item);
		for (int i = 0; i < selectionListeners.size(); i++) {
			((SelectionListener) selectionListeners.get(i)).onGraph2DSelectionEvent(event);
		}
	}
}
