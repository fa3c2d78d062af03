/*
 * Reads a Rect's extent: the minimum values are its x and y, and the maximum values add width and
 * height to them.
 */
package app.layout.penalty;

import app.geom.Rect;

class RectBoundsAdapter implements BoundsAccessor {

    public double minX(Rect bounds) {
        return bounds.getX();
    }

    public double maxX(Rect bounds) {
        return bounds.getX() + bounds.getWidth();
    }

    public double minY(Rect bounds) {
        return bounds.getY();
    }

    public double maxY(Rect bounds) {
        return bounds.getY() + bounds.getHeight();
    }
}
