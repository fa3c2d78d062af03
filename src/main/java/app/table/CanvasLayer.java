package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * The rectangle painter of {@link RectanglePainter}, painting as its {@link RectangleOverlay}
 * does.
 */
class CanvasLayer extends RectangleOverlay {
	void paintRect(Graphics2D g, Rectangle2D r) {
		paintRectangle(g, r);
	}

	Rectangle getRectBounds(Rectangle2D r) {
		return rectangleBounds(r);
	}
}
