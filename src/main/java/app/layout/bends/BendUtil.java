package app.layout.bends;

import app.geom.Point;

import java.util.Collection;

/**
 * Static helpers of the bend classes.
 */
final class BendUtil
{
    private BendUtil() {
    }

    /**
     * -1, 0 or 1 as a is smaller than, equal to or greater than b.
     */
    static int compareValues(double a, double b) {
        return a < b ? -1 : (a > b ? 1 : 0);
    }

    /**
     * Every point of the path in order, both ends included.
     */
    static Point[] toPoints(Collection points) {
        return (Point[])points.toArray(new Point[points.size()]);
    }
}
