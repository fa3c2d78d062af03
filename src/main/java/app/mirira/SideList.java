package app.mirira;

import app.geom.Point;
import app.graph.EdgeRef;
import app.layout.Bounds;

/**
 * One of the three lists of edge ends on a side of a node. The side's length is split evenly among
 * the ends of all three lists; each list hands out its slots from its own corner inward, in the
 * order nextOffset is called.
 */
class SideList
{
    static final int CCW = 0, SAME = 1, CW = 2;

    private final PortRouteSource source;
    private final PortRoute route;
    private final int side;
    private final int kind;
    private int size;
    private int taken;

    SideList( final PortRouteSource source, final PortRoute route, final int side, final int kind )
    {
        this.source = source;
        this.route = route;
        this.side = side;
        this.kind = kind;
    }

    void addEdge( final EdgeRef e )
    {
        size++;
    }

    /**
     * The distance of the next free slot from the side's start corner, measured clockwise.
     */
    double nextOffset()
    {
        final int ccw = route.counterClockwise( side ).size;
        final int n = ccw + route.sameSide( side ).size + route.clockwise( side ).size;
        final Bounds b = source.getBounds();
        final double length = ( side & 1 ) == 0 ? b.getWidth() : b.getHeight();
        final int slot = kind == CCW ? taken + 1 : kind == SAME ? ccw + taken + 1 : n - taken;
        taken++;
        return slot * length / ( n + 1 );
    }

    /**
     * The point offset along the side from its start corner and outward beyond it, in the
     * coordinates of the node's current box.
     */
    Point pointAt( final double offset, final double outward )
    {
        final Bounds b = source.getBounds();
        final double x = side == 1 || side == 2 ? b.getX() + b.getWidth() : b.getX();
        final double y = side >= 2 ? b.getY() + b.getHeight() : b.getY();
        final int along = side + 1 & 3;
        return new Point( x + offset * SideIndex.DX[ along ] + outward * SideIndex.DX[ side ],
                          y + offset * SideIndex.DY[ along ] + outward * SideIndex.DY[ side ] );
    }
}
