package app.table;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * Paints rectangles such as a rubber band: a translucent fill inside a one unit wide outline.
 */
class RectangleOverlay {
	Color color = new Color(0x3060C0);

	void paintRectangle(Graphics2D g, Rectangle2D r) {
		g.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), 64));
		g.fill(r);
		g.setColor(color);
		g.setStroke(new BasicStroke(1));
		g.draw(r);
	}

	/** The rectangle grown by the outline that sticks out of it. */
	Rectangle rectangleBounds(Rectangle2D r) {
		Rectangle b = r.getBounds();
		b.grow(1, 1);
		return b;
	}
}
