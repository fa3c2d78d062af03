/*
 * Checks that RectangleLayer and RectanglePainter draw a shared Rectangle2D in their owner's
 * color. Both report bounds one pixel larger on each side and follow later changes to that
 * rectangle.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class RectangleLayerTest {

	@Test
	void layersPaintTheirOwnersRectangleWithItsBounds() {
		ViewBinder view = new ViewBinder();
		view.setSize(100, 100);
		view.setCenter(50, 50);
		Rectangle2D band = new Rectangle2D.Double(10, 10, 50, 30);
		RectangleOverlay overlay = new RectangleOverlay();
		RectangleLayer layer = new RectangleLayer(overlay, band);
		view.addDrawable(layer);
		// The band at 10, 10 sized 50 by 30 gives bounds 9, 9, 52 by 32, one pixel out on every
		// side.
		assertEquals(new Rectangle(9, 9, 52, 32), layer.getBounds());

		BufferedImage img = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
		view.paint(img.getGraphics());
		// Pixel 10, 20 lies on the left edge and takes the owner's color. 30, 25 is inside and
		// filled with neither white nor that color, and 70, 70 is outside and white.
		assertEquals(overlay.color.getRGB(), img.getRGB(10, 20));
		int inside = img.getRGB(30, 25);
		assertNotEquals(0xFFFFFFFF, inside);
		assertNotEquals(overlay.color.getRGB(), inside);
		assertEquals(0xFFFFFFFF, img.getRGB(70, 70));

		// Bounds are read from the band each time, so moving the band to 20, 20 sized 10 by 10
		// gives 19, 19, 12 by 12 without touching the layer.
		band.setRect(20, 20, 10, 10);
		assertEquals(new Rectangle(19, 19, 12, 12), layer.getBounds());

		CanvasLayer canvasLayer = new CanvasLayer();
		RectanglePainter painter = new RectanglePainter(canvasLayer, band);
		BufferedImage img2 = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img2.createGraphics();
		// Painted straight onto an image, with no view; pixel 20, 25 lies on the new band's left
		// edge.
		painter.paint(g);
		g.dispose();
		assertEquals(canvasLayer.color.getRGB(), img2.getRGB(20, 25));
		assertEquals(new Rectangle(19, 19, 12, 12), painter.getBounds());
	}
}
