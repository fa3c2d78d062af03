/*
 * Adapts one stored rectangle to the drawable interface: paint and getBounds each hand that
 * rectangle to the owning RectangleOverlay, which does the actual work.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * Paints a rectangular area onto the
 * canvas through its owner.
 */
class RectangleLayer implements Drawable {
	
	private final Rectangle2D rect;
	private final RectangleOverlay owner;
	
	RectangleLayer(RectangleOverlay owner, Rectangle2D rect) {
		this.owner = owner;
		this.rect = rect;
	}
	
	@Override
	public void paint(Graphics2D g) {
		owner.paintRectangle(g, rect);
	}
	
	@Override
	public Rectangle getBounds() {
		return owner.rectangleBounds(rect);
	}
}
