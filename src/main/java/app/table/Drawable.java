package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Something a {@link ViewBinder} paints on top of its graph, in world coordinates.
 */
public interface Drawable {
	void paint(Graphics2D g);

	Rectangle getBounds();
}
