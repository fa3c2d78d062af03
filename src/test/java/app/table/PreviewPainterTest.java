/*
 * Checks that PreviewEffect's painter has empty bounds until show is given a graph. It then takes
 * that graph's bounds and draws it into the view until hide.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;

import org.junit.jupiter.api.Test;

class PreviewPainterTest {

	@Test
	void previewPaintsTheGraphItIsGiven() {
		ViewBinder view = new ViewBinder();
		view.setSize(100, 100);
		view.setCenter(50, 50);
		PreviewEffect effect = new PreviewEffect(view);
		assertEquals(new Rectangle(), effect.painter.getBounds());

		GraphView preview = new GraphView();
		preview.getNodeItem(preview.createNode()).setFrame(10, 10, 30, 30);
		effect.show(preview);
		assertEquals(new Rectangle(10, 10, 30, 30), effect.painter.getBounds());
		// Pixel 25, 25 lies inside the preview node's 10..40 square.
		assertNotEquals(0xFFFFFFFF, MagnifierViewTest.paint(view).getRGB(25, 25));
		effect.hide();
		assertEquals(0xFFFFFFFF, MagnifierViewTest.paint(view).getRGB(25, 25));
	}
}
