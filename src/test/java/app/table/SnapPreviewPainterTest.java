/*
 * Tests the snap preview. For a moved node and a SnapEntry of two nodes,
 * SnapController.showPreview draws a line through each node in the snap line color, with bounds
 * spanning those nodes and the moved one.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

import app.graph.ModelNode;

class SnapPreviewPainterTest {

	@Test
	void paintsALineThroughEachNodeWithTheirBounds() {
		GraphView graph = new GraphView();
		ModelNode n1 = graph.createNode();
		ModelNode n2 = graph.createNode();
		ModelNode moved = graph.createNode();
		graph.getNodeItem(n1).setFrame(0, 0, 20, 20);
		graph.getNodeItem(n2).setFrame(100, 40, 20, 20);
		graph.getNodeItem(moved).setFrame(50, 80, 20, 20);
		ViewBinder view = new ViewBinder();
		view.bind(graph);
		view.setSize(120, 100);
		view.setCenter(60, 50);
		SnapController snap = new SnapController(view);
		SnapEntry entry = new SnapEntry();
		entry.nodes.add(n1);
		entry.nodes.add(n2);

		Drawable lines = snap.showPreview(entry, true, moved);
		// Horizontal lines run at the centre heights 10, 50 and 90 of n1, n2 and moved. The bounds
		// extend one pixel past the 120-pixel view width and past y 10..90.
		assertEquals(new Rectangle(-1, 9, 122, 82), lines.getBounds());
		BufferedImage img = MagnifierViewTest.paint(view);
		int line = snap.getSnapLineColor().getRGB();
		assertEquals(line, img.getRGB(80, 10));
		assertEquals(line, img.getRGB(80, 50));
		assertEquals(line, img.getRGB(80, 90));
		assertEquals(0xFFFFFFFF, img.getRGB(80, 30));

		Drawable vertical = new SnapPreviewPainter(snap, entry, false, moved);
		// With false the lines are vertical, at centres x 10..110, and the bounds span the
		// 100-pixel view height, again one pixel out on each side.
		assertEquals(new Rectangle(9, -1, 102, 102), vertical.getBounds());
	}
}
