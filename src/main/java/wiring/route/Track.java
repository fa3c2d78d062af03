package wiring.route;

import app.geom.Point;
import app.graph.EdgeSelection;

/**
 * One group of lanes along one side of a node. Positions along the side are measured clockwise
 * from the side's first corner; each end placed on the track takes the next slot and its lane.
 */
class Track {

    /* Per-side unit direction vectors, indexed north, east, south, west. */
    private static final double[] DIR_X = {0d, 1d, 0d, -1d};
    private static final double[] DIR_Y = {-1d, 0d, 1d, 0d};

    final EdgeSelection edges = new EdgeSelection();

    /* The side's first corner in clockwise order. */
    double x;
    double y;

    private final int side;
    private final double spacing;
    private double first;
    private double step;
    private double lane;
    private double extent;
    private int used;

    Track(int side, double spacing) {
        this.side = side;
        this.spacing = spacing;
    }

    /* Sets the corner and the slots; lane is the extra outward distance of each further end. */
    void place(double x, double y, double first, double step, double lane) {
        this.x = x;
        this.y = y;
        this.first = first;
        this.step = step;
        this.lane = lane;
        used = 0;
        extent = spacing - lane;
    }

    /* Position along the side of the next end; each call takes the next slot. */
    double offset() {
        return first + step * used++;
    }

    Point pointAt(double along, double out) {
        int next = 0x3 & side + 1;
        return new Point(x + DIR_X[next] * along + DIR_X[side] * out,
                y + DIR_Y[next] * along + DIR_Y[side] * out);
    }

    /* Outward distance of the next lane; each end, free or fixed, takes one. */
    double extent() {
        extent += lane;
        return extent;
    }

    void setExtent(double extent) {
        this.extent = extent;
    }

    /* On a north or south track: the y of the line that runs out beyond the side. */
    double lineY(double along, double out) {
        return y + DIR_Y[side] * out;
    }

    /* On an east or west track: the x of the line that runs out beyond the side. */
    double lineX(double along, double out) {
        return x + DIR_X[side] * out;
    }
}
