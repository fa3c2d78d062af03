package app.table;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import app.graph.ChildIterator;
import app.graph.EdgeRef;
import app.graph.ItemCursor;

/**
 * Paints a graph view: each edge as a line between the centres of its nodes, then each node as a
 * filled frame. The overlay pass outlines the selected nodes and edges.
 */
public class ImageRenderer implements Renderer {
	private static final Color NODE_FILL = new Color(0xFFCC66);
	private static final Color LINE = Color.DARK_GRAY;
	private static final Color SELECTION = new Color(0x3060C0);

	public void paint(Graphics2D g, GraphView view) {
		g.setColor(LINE);
		g.setStroke(new BasicStroke(1));
		for (ItemCursor c = view.edges(); c.ok(); c.next()) {
			g.draw(line(view, c.edge()));
		}
		for (ChildIterator c = view.nodes(); c.ok(); c.next()) {
			Rectangle2D b = view.getNodeItem(c.node()).getBounds();
			g.setColor(NODE_FILL);
			g.fill(b);
			g.setColor(LINE);
			g.draw(b);
		}
	}

	public void paintOverlay(Graphics2D g, GraphView view) {
		g.setColor(SELECTION);
		g.setStroke(new BasicStroke(3));
		for (ItemCursor c = view.edges(); c.ok(); c.next()) {
			if (view.getEdgeItem(c.edge()).state == GraphView.SELECTED) {
				g.draw(line(view, c.edge()));
			}
		}
		for (ChildIterator c = view.nodes(); c.ok(); c.next()) {
			BaseShape shape = view.getNodeItem(c.node());
			if (shape.state == GraphView.SELECTED) {
				g.draw(shape.getBounds());
			}
		}
	}

	private static Line2D line(GraphView view, EdgeRef e) {
		Rectangle2D s = view.getNodeItem(e.source()).getBounds();
		Rectangle2D t = view.getNodeItem(e.target()).getBounds();
		return new Line2D.Double(s.getCenterX(), s.getCenterY(), t.getCenterX(), t.getCenterY());
	}
}
