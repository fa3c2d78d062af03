package app.table;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import app.graph.ModelNode;

/**
 * Shows the snap lines of a node move on the editor view: a line through the centre of each
 * node, across the graph.
 */
class SnapController {
	private final ViewBinder editor;
	private final Color snapLineColor = new Color(0xE04040);

	SnapController(ViewBinder editor) {
		this.editor = editor;
	}

	ViewBinder getEditor() {
		return editor;
	}

	Color getSnapLineColor() {
		return snapLineColor;
	}

	/** Shows the lines through the nodes of entry and through node. */
	Drawable showPreview(SnapEntry entry, boolean horizontal, ModelNode node) {
		Drawable d = new SnapPreviewPainter(this, entry, horizontal, node);
		editor.addDrawable(d);
		editor.updateView();
		return d;
	}

	static void paintSnapLine(SnapController c, Graphics2D g, GraphView graph, ModelNode node, boolean horizontal) {
		g.draw(snapLine(graph, node, horizontal));
	}

	/** What paintSnapLine draws, grown by one unit for the stroke. */
	static Rectangle2D getSnapLineBounds(SnapController c, GraphView graph, ModelNode node, boolean horizontal) {
		Rectangle2D b = snapLine(graph, node, horizontal).getBounds2D();
		b.setRect(b.getX() - 1, b.getY() - 1, b.getWidth() + 2, b.getHeight() + 2);
		return b;
	}

	private static Line2D snapLine(GraphView graph, ModelNode node, boolean horizontal) {
		Rectangle2D n = graph.getNodeItem(node).getBounds();
		Rectangle2D all = graph.getViewBounds();
		return horizontal ? new Line2D.Double(all.getMinX(), n.getCenterY(), all.getMaxX(), n.getCenterY())
				: new Line2D.Double(n.getCenterX(), all.getMinY(), n.getCenterX(), all.getMaxY());
	}
}
