/*
 * Checks that TableView installs a MagnifierView lens that appears on mouse move and enlarges the
 * graph around the pointer. The lens's bounds follow zoom changes, and it disappears when the
 * mouse leaves. paint renders a ViewBinder into an RGB image so that pixels can be compared; other
 * tests reuse it.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class MagnifierViewTest {
	private static final int WHITE = 0xFFFFFFFF;

	static BufferedImage paint(ViewBinder view) {
		BufferedImage img = new BufferedImage(view.getWidth(), view.getHeight(), BufferedImage.TYPE_INT_RGB);
		view.paint(img.getGraphics());
		return img;
	}

	@Test
	void lensFollowsTheMouseAndMagnifies() {
		GraphView graph = new GraphView();
		graph.getNodeItem(graph.createNode()).setFrame(90, 90, 20, 20);
		ViewBinder canvas = new ViewBinder();
		canvas.bind(graph);
		canvas.setSize(200, 200);
		canvas.setCenter(100, 100);
		TableView mode = new TableView();
		new ViewModeManager(canvas).resetMode(mode);
		// Before any mouse move, pixel 85, 85 lies outside the node's 90..110 square and is white.
		assertEquals(WHITE, paint(canvas).getRGB(85, 85));

		MouseEvent move = new MouseEvent(canvas, MouseEvent.MOUSE_MOVED, 0, 0, 100, 100, 0, false);
		for (MouseMotionListener l : canvas.getMouseMotionListeners()) {
			l.mouseMoved(move);
		}
		MagnifierView lens = TableView.getMagnifier(mode);
		// The lens covers the whole 200 by 200 view around the pointer at 100, 100.
		assertEquals(new Rectangle(0, 0, 200, 200), lens.getBounds());
		BufferedImage img = paint(canvas);
		int node = img.getRGB(100, 100);
		assertNotEquals(WHITE, node);
		// Magnified, the node now also covers 85, 85. The corner stays white, and the top middle
		// shows the dark lens border.
		assertEquals(node, img.getRGB(85, 85));
		assertEquals(WHITE, img.getRGB(2, 2));
		assertTrue((img.getRGB(100, 0) & 0xFF) < 128, "lens border");
		// A second paint must not add another drawable, because the lens is registered only once.
		paint(canvas);
		assertEquals(1, canvas.getDrawables().size());

		// At zoom 2 the visible world area shrinks to 50..150, and the lens bounds shrink with it.
		canvas.setZoom(2);
		assertEquals(new Rectangle(50, 50, 100, 100), lens.getBounds());
		for (MouseListener l : canvas.getMouseListeners()) {
			// mouseExited removes the lens drawable.
			l.mouseExited(move);
		}
		assertTrue(canvas.getDrawables().isEmpty());
	}
}
