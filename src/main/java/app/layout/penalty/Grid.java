package app.layout.penalty;

import app.table.BitKey;

/**
 * Snap grid to align (vertical) horizontal segments to.
 */
public final class Grid {
    private static final double epsilon = 1e-6;
    private static final double minStep = 1d;

    private final double originX;
    private final double originY;

    private final double spacing;

    public Grid(double originX, double originY, double spacing) {
        this.originX = originX;
        this.originY = originY;
        // A spacing below 1, including zero or a negative value, becomes 1, so index computations
        // never divide by zero.
        this.spacing = Math.max(minStep, spacing);
    }

    public double getOriginX() {
        return originX;
    }

    public double getOriginY() {
        return originY;
    }

    public double getSpacing() {
        return spacing;
    }

    /**
     * Test if there is at least a point within range on the grid.
     *
     * @param range any real valued segment interval
     * @param horizontal {@code true} if horizontal grid coordinates are to test
     * @return {@code true} if {@code range} contains at least one grid point
     */
    boolean fitsWithin(Interval range, boolean horizontal) {
        // A bound of plus or minus Double.MAX_VALUE marks an open side; such a range always fits.
        if (range.getMin() == -Double.MAX_VALUE || range.getMax() == Double.MAX_VALUE) {
            // infinite case
            return true;
        }
        int startIndex = floorIndex(range.getMin(), horizontal);
        double firstPoint = coordinateOf(startIndex, horizontal);
        // Example with origin 0 and spacing 10: for [3,12] the floor point is 0 and 0+10=10 ≤ 12,
        // giving true. For [3,8], 10 > 8 gives false.
        return firstPoint + spacing <= range.getMax() + epsilon;
    }

    /**
     * Counts how often the grid cell at the start of the range has to be
     * halved until its upper end fits into the range.
     *
     * @param range range to test
     * @param horizontal {@code true} if horizontal grid lines are used
     * @param limit upper bound
     * @return the number of halvings, {@code 0} for infinite ranges or
     * {@code -1} if the limit is exceeded
     */
    int countFittingCells(Interval range, boolean horizontal, int limit) {
        if (range.getMin() == -Double.MAX_VALUE || range.getMax() == Double.MAX_VALUE) {
            // infinite case
            return 0;
        }
        // use binary search for powers of 2
        double min = coordinateOf(floorIndex(range.getMin(), horizontal), horizontal);
        double max = min + spacing;

        // Example with origin 0, spacing 10, range [3,8] and limit 3: the cell [0,10] overshoots
        // 8, halving gives [0,5], which fits, so the result is 1.
        for (int i = 0; i <= limit; ++i) {
            if (max <= range.getMax() + epsilon) {
                // the cell fits, corresponding cell count found
                return i;
            }
            double center = (min + max) / 2d;
            // The half that keeps the cell end at or beyond the range minimum is retained.
            if (center < range.getMin() - epsilon) {
                min = center;
            } else {
                max = center;
            }
        }
        // limit reached
        return -1;
    }

    /**
     * Test if has at least one point on the grid.
     *
     * @param segment segment to test
     * @return {@code true} if the {@code segment} crosses at least one grid line.
     */
    boolean containsSegment(Segment segment) {
        return fitsWithin(segment.getInterval(), !segment.isVertical());
    }

    /**
     * Returns the value of the coordinate with the given index
     *
     * @param index  the index of the grid coordinate
     * @param horizontal {@code true} for horizontal coordinates,
     *                               {@code false} for vertical ones
     *
     * @return the coordinate value
     */
    double coordinateOf(int index, boolean horizontal) {
        double coord = index * spacing;
        return coord + (horizontal ? originX : originY);
    }

    /**
     * Returns the index of the grid coordinate preceding the given coordinate.
     *
     * @param c          coordinate
     * @param horizontal {@code true} if the coordinate is horizontal,
     *                   {@code false} if vertical
     *
     * @return  the index matching the coordinate
     */
    int floorIndex(double c, boolean horizontal) {
        // Subtracting epsilon and the follow-up check make the result strictly below c. With
        // origin 0 and spacing 10, c=20 gives index 1 (coordinate 10) and c=25 gives index 2.
        double floor = Math.floor((c - (horizontal ? originX : originY)) / spacing - epsilon);
        if (coordinateOf((int) floor, horizontal) >= c) {
            return (int) (floor - 1.0);
        }
        return (int) floor;
    }

    /**
     * Returns the index of the grid coordinate following the given coordinate.
     *
     * @param c          coordinate
     * @param horizontal {@code true} if the coordinate is horizontal,
     *                   {@code false} if vertical
     *
     * @return  the index matching the coordinate
     */
    int ceilIndex(double c, boolean horizontal) {
        // Strictly above c: with origin 0 and spacing 10, both c=20 and c=25 give index 3.
        double ceil = Math.ceil((c - (horizontal ? originX : originY)) / spacing + epsilon);
        if (coordinateOf((int) ceil, horizontal) <= c) {
            return (int) (ceil + 1.0);
        }
        return (int) ceil;
    }

    /**
     * Maps the given segment onto the grid.
     *
     * @param segment  the unmapped segment
     *
     * @return         the newly created mapped segment
     */
    Segment snapSegment(Segment segment) {
        // Null when no grid point lies within the segment's interval.
        Interval bounds = snapInterval(segment.getInterval(), !segment.isVertical());
        if (bounds != null) {
            return new Segment(bounds, segment.getPosition(), segment.isVertical());
        }
        return null;
    }

    /**
     * Snaps the given interval onto the grid
     *
     * @param interval  interval to snap
     * @param horiz     {@code true} for a horizontal, {@code false} for a vertical interval
     *
     * @return          the newly created interval representing the snapped
     * interval
     */
    Interval snapInterval(Interval interval, boolean horiz) {
        // Because floorIndex and ceilIndex are strict, lower is the first point ≥ min and upper
        // the last point ≤ max. [20,45] with spacing 10 snaps to [20,40]; [21,29] yields null.
        int lower = floorIndex(interval.getMin(), horiz) + 1;
        int upper = ceilIndex(interval.getMax(), horiz) - 1;
        if (upper >= lower) {
            return new Interval(coordinateOf(lower, horiz), coordinateOf(upper, horiz));
        }
        return null;
    }

    /**
     * Calculates the nearest mapped coordinate to the given one.
     *
     * @param coord     base coordinate
     * @param interval  the interval to project the nearest point to
     * @param horiz     {@code true} for a horizontal, {@code false} for a vertical coordinate
     *
     * @return the coordinate with the smallest distance from the given one
     */
    double nearestPoint(double coord, Interval interval, boolean horiz) {
        return nearestPointWithin(coord, interval, horiz, 0);
    }

    /**
     * Finds the optimal value near the given coordinate and inside the interval, limiting itself to a number of divisions.
     *
     * @param coord     base coordinate
     * @param interval  the interval to project the coordinate to
     * @param horiz     if {@code true} horizontal grid coordinates are tested
     * @param n         the exponent of 2 number of subsegments the interval may divide into with respect to range limits
     * @return the chosen coordinate or {@link Double#POSITIVE_INFINITY} if
     * no grid coordinate fits into the interval
     */
    double nearestPointWithin(double coord, Interval interval, boolean horiz, int n) {
        // The interval must hold a cell end after at most n halvings. With n=0, a whole grid point
        // must fit.
        if (countFittingCells(interval, horiz, n) >= 0) {
            // The coordinate is clamped into the interval first, then bracketed by floor and
            // floor+spacing and halved n times toward it.
            double exact = interval.clamp(coord);
            double floor = coordinateOf(floorIndex(exact, horiz), horiz);
            double ceil = floor + spacing;
            for (int i = 0; i < n; ++i) {
                double center = (floor + ceil) / 2d;
                if (center >= exact) {
                    ceil = center;
                } else {
                    floor = center;
                }
            }
            // Closeness is measured against the unclamped coordinate.
            boolean left = Math.abs(floor - coord) <= Math.abs(ceil - coord);

            double c1 = interval.distanceTo(floor);
            double c2 = interval.distanceTo(ceil);

            // check which grid coordinate is more neutral
            if ((left && c1 < epsilon) || (c2 > epsilon && c1 < c2)) {
                return floor;
            } else {
                return ceil;
            }
        }
        // no grid coordinate fits into the interval
        return Double.POSITIVE_INFINITY;
    }

    /**
     * Projects the supplied coordinate onto the grid within the range of the
     * given segment.
     *
     * @param coord point coordinate to project onto the segment
     * @param segment segment to project the coordinate to
     *
     * @return the projected coordinate or {@link Double#POSITIVE_INFINITY}
     * if no grid coordinate fits into the segment's range
     */
    double nearestCoordinate(double coord, Segment segment) {
        // Non-vertical segments use horizontal grid coordinates, matching containsSegment and
        // snapSegment.
        return nearestPoint(coord, segment.getInterval(), !segment.isVertical());
    }

    /**
     * Returns a string representation of this grid.
     *
     * @return the grid's string representation
     */
    @Override
    public String toString() {
        long key = decryptKey ^ 0x35030f71477fL;
        return new StringBuffer("Grid[(")
                .append(originX)
                .append(";")
                .append(originY).append("); ")
                .append(spacing)
                .append("]").toString();
    }

    /**
     * Calculates the distance from a point to the closest point the point may
     * be orthogonally projected to.
     *
     * @param coord point to project
     * @param segment adjacent segment
     *
     * @return the distance to the projection or
     * {@link Double#POSITIVE_INFINITY} if the orthogonal point does not fit
     * onto the segment
     */
    double distanceTo(double coord, Segment segment) {
        double nearest = nearestCoordinate(coord, segment);
        // Infinity passes through, so callers can compare it as a distance.
        if (nearest == Double.POSITIVE_INFINITY) {
            return nearest;
        }
        return Math.abs(coord - nearest);
    }

    private static final long decryptKey = BitKey.create(-2084279819053938320L, 5375169785621129828L, null).derive(152513051332581L);
}
