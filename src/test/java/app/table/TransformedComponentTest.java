/*
 * Tests a wrapper that draws a drawable under a scale and an alpha held in a matrix array, which
 * getMatrix returns and the test changes in place. The helper checks that painting leaves the
 * graphics transform as it was, and the assertions sample pixels of a 300 by 300 white image whose
 * origin is moved to (100,100).
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class TransformedComponentTest {

	/** The drawable an animation wraps: a black square (0,0,100,100) on a grey background. */
	static class Square implements TransformableDrawable {
		public void paint(Graphics2D g) {
			g.setColor(Color.BLACK);
			g.fillRect(0, 0, 100, 100);
		}

		public void paintBackground(Graphics2D g) {
			g.setColor(Color.GRAY);
			g.fillRect(0, 0, 100, 100);
		}

		public Rectangle getBounds() {
			return new Rectangle(0, 0, 100, 100);
		}
	}

	/**
	 * Because of the translation by (100,100), drawable pixel (x,y) lands at image pixel (x+100,
	 * y+100); the transform check proves that paint and paintBackground both restore the
	 * Graphics2D transform.
	 */
	private static BufferedImage paint(TransformedComponent c, boolean background) {
		BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 300, 300);
		g.translate(100, 100);
		AffineTransform before = g.getTransform();
		if (background) {
			c.paintBackground(g);
		} else {
			c.paint(g);
		}
		assertEquals(before, g.getTransform());
		g.dispose();
		return img;
	}

	@Test
	void scalesAboutTheCentre() {
		TransformedComponent c = new TransformedComponent(new Square());
		// The starting bounds match a scale of zero about the centre (50,50), and nothing is
		// drawn, so image pixel (150,150) stays white.
		assertEquals(new Rectangle(50, 50, 0, 0), c.getBounds());
		assertEquals(0xFFFFFFFF, paint(c, false).getRGB(150, 150));

		double[] m = TransformedComponent.getMatrix(c);
		m[TransformedComponent.SCALE_X_INDEX] = 2;
		m[TransformedComponent.SCALE_Y_INDEX] = 2;
		// Scaling by 2 about the centre gives x = 50 - 50*2 = -50 and width = 100*2 = 200, so in
		// the image the square covers (50,50) to (250,250): (55,55) is black and (45,45) stays
		// white.
		assertEquals(new Rectangle(-50, -50, 200, 200), c.getBounds());
		BufferedImage img = paint(c, false);
		assertEquals(0xFF000000, img.getRGB(55, 55));
		assertEquals(0xFFFFFFFF, img.getRGB(45, 45));
		assertEquals(Color.GRAY.getRGB(), paint(c, true).getRGB(55, 55));

		m[TransformedComponent.SCALE_X_INDEX] = 1;
		m[TransformedComponent.SCALE_Y_INDEX] = 1;
		assertEquals(new Rectangle(0, 0, 100, 100), c.getBounds());
		m[TransformedComponent.ALPHA_INDEX] = 0.5;
		// With alpha 0.5, black over white blends to about half intensity, so the low byte (blue)
		// should be near 127; the band from 100 to 160 leaves room for rounding.
		int half = paint(c, false).getRGB(150, 150) & 0xFF;
		assertTrue(half > 100 && half < 160, "half transparent black over white: " + half);
	}
}
