package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * Drawable that paints a rectangle through a {@link CanvasLayer}.
 */
class RectanglePainter implements Drawable {

    private final Rectangle2D rect;
    private final CanvasLayer layer;

    /**
     * Creates a new painter for the given rectangle.
     */
    RectanglePainter(CanvasLayer layer, Rectangle2D rect) {
        // The rectangle is kept by reference, so later calls pass the same object to the layer.
        this.layer = layer;
        this.rect = rect;
    }

    /**
     * Paints the rectangle onto the given graphics.
     */
    public void paint(Graphics2D gfx) {
        this.layer.paintRect(gfx, rect);
    }

    /**
     * Returns the bounds of the rectangle as computed by the layer.
     */
    public Rectangle getBounds() {
        return this.layer.getRectBounds(rect);
    }
}
