/*
 * Orders edges by one coordinate of one end point, read from the layout graph at each comparison,
 * so the order follows the graph's current points.
 */
package app.mirira;

import app.geom.Point;
import app.graph.EdgeRef;
import app.layout.LayoutGraph;

import java.util.Comparator;

/**
 * Compares edges by the x (byX) or y of their sink or source point, ascending.
 */
class PortPositionComparator implements Comparator
{
    private final LayoutGraph lg;
    private final boolean sinkEnd;
    private final boolean byX;

    PortPositionComparator( final LayoutGraph lg, final boolean sinkEnd, final boolean byX )
    {
        this.lg = lg;
        this.sinkEnd = sinkEnd;
        this.byX = byX;
    }

    public int compare( final Object a, final Object b )
    {
        // Double.compare ties equal points and ranks NaN above every number; for example, sink y
        // 10 sorts before sink y 25.
        return Double.compare( coordinate( (EdgeRef) a ), coordinate( (EdgeRef) b ) );
    }

    private double coordinate( final EdgeRef e )
    {
        final Point p = sinkEnd ? lg.getSinkPoint( e ) : lg.getSourcePoint( e );
        return byX ? p.x : p.y;
    }
}
