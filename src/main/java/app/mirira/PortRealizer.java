package app.mirira;

import app.geom.Border;
import app.geom.Point;
import app.graph.DataProvider;
import app.graph.EdgeRef;
import app.graph.ListCell;
import app.graph.ModelNode;
import app.layout.Bounds;
import app.layout.EdgeShape;
import app.layout.LabelData;
import app.layout.LayoutGraph;

/**
 * Writes the bends of the loops at one node, whose end points are already set. A loop leaves its
 * source side and enters its target side orthogonally, at a lane outside the node: margin plus
 * spacing for each loop routed earlier round the same corner, plus how far the side's border
 * reaches beyond the node. It turns round no corner (same side), one corner, or the clockwise
 * neighbour side (opposite sides).
 */
class PortRealizer
{
    static final Object SOURCE_SIDE = "PortRealizer.SOURCE_SIDE";
    static final Object NODE = "PortRealizer.NODE";
    static final Object MARGIN = "PortRealizer.MARGIN";
    static final Object CORNER = "PortRealizer.CORNER";
    static final Object OFFSET = "PortRealizer.OFFSET";
    static final Object LABEL = "PortRealizer.LABEL";

    private final double spacing;
    private final double margin;
    private LabelLookup lookup;
    private byte mode;
    private int limit;

    PortRealizer( final double spacing, final double margin )
    {
        this.spacing = spacing;
        this.margin = margin;
    }

    void setLabelLookup( final LabelLookup lookup )
    {
        this.lookup = lookup;
    }

    void setMode( final byte mode )
    {
        this.mode = mode;
    }

    /**
     * A positive limit caps the number of lanes round a corner; further loops share the outermost.
     */
    void setLimit( final int limit )
    {
        this.limit = limit;
    }

    void realize( final LayoutGraph g, final ModelNode n, final ListCell firstEdge,
                  final DataProvider srcSides, final DataProvider tgtSides, final Border[] borders,
                  final PortFinder finder, final NodeSource source )
    {
        final Bounds b = g.getBounds( n );
        // lanes used round each corner; corner c lies between side c and side c + 1
        final int[] lanes = new int[ 4 ];
        for ( ListCell c = firstEdge; c != null; c = c.next() )
        {
            final EdgeRef e = (EdgeRef) c.info();
            final int src = SideIndex.of( ( (LabelData) srcSides.get( e ) ).getSide(), 2 );
            final int tgt = SideIndex.of( ( (LabelData) tgtSides.get( e ) ).getSide(), 0 );
            final int relSide = 4 + tgt - src & 3;
            final int first = relSide == 0 || relSide == 3 ? src + 3 & 3 : src;
            final int corners = relSide == 0 ? 0 : relSide == 2 ? 2 : 1;
            // a same-side loop holds the lanes of both corners of its side
            final int held = relSide == 0 ? 2 : corners;
            int k = 0;
            for ( int i = 0; i < held; i++ )
                k = Math.max( k, lanes[ first + i & 3 ] );
            for ( int i = 0; i < held; i++ )
                lanes[ first + i & 3 ] = k + 1;
            if ( limit > 0 )
                k = Math.min( k, limit - 1 );
            final double d = margin + k * spacing;

            final Point start = g.getSourceLocation( e );
            final Point end = g.getTargetLocation( e );
            final double ds = d + clearance( borders, b, src );
            final double dt = d + clearance( borders, b, tgt );
            final double px = start.x + SideIndex.DX[ src ] * ds, py = start.y + SideIndex.DY[ src ] * ds;
            final double qx = end.x + SideIndex.DX[ tgt ] * dt, qy = end.y + SideIndex.DY[ tgt ] * dt;
            final boolean vertical = ( src & 1 ) == 0;

            final EdgeShape shape = g.getShape( e );
            shape.reset();
            shape.addPoint( px, py );
            if ( corners == 1 )
            {
                shape.addPoint( vertical ? qx : px, vertical ? py : qy );
            }
            else if ( corners == 2 )
            {
                // round the clockwise neighbour side m of the source side
                final int m = src + 1 & 3;
                final double dm = d + clearance( borders, b, m );
                final double line = sideCoordinate( b, m ) + ( vertical ? SideIndex.DX[ m ] : SideIndex.DY[ m ] ) * dm;
                shape.addPoint( vertical ? line : px, vertical ? py : line );
                shape.addPoint( vertical ? line : qx, vertical ? qy : line );
            }
            shape.addPoint( qx, qy );
        }
    }

    /**
     * The x of an east or west side, the y of a north or south side.
     */
    private static double sideCoordinate( final Bounds b, final int side )
    {
        switch ( side )
        {
            case 0:
                return b.getY();
            case 1:
                return b.getX() + b.getWidth();
            case 2:
                return b.getY() + b.getHeight();
            default:
                return b.getX();
        }
    }

    /**
     * How far the border of side reaches beyond the node; 0 without a border.
     */
    private static double clearance( final Border[] borders, final Bounds b, final int side )
    {
        if ( borders[ side ] == null )
            return 0;
        final double reach = side == 0 || side == 3
            ? sideCoordinate( b, side ) - borders[ side ].getMin()
            : borders[ side ].getMax() - sideCoordinate( b, side );
        return Math.max( 0, reach );
    }
}
