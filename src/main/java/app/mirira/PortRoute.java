package app.mirira;

import app.graph.EdgeRef;
import app.graph.EdgeSelection;
import app.graph.ListCell;

/**
 * The pending edges routed at one node, and per side (0 north, 1 east, 2 south, 3 west) three lists
 * of edge ends: those whose loop turns counter-clockwise, sit near the corner with the previous side;
 * same-side ends sit in the middle; those whose loop turns clockwise sit near the corner with the
 * next side.
 */
class PortRoute
{
    private final EdgeSelection edges = new EdgeSelection();
    private final SideList[] lists = new SideList[ 12 ];

    PortRoute( final PortRouteSource source )
    {
        for ( int i = 0; i < 12; i++ )
            lists[ i ] = new SideList( source, this, i / 3, i % 3 );
    }

    void addEdge( final EdgeRef e )
    {
        edges.add( e );
    }

    EdgeSelection edges()
    {
        return edges;
    }

    ListCell firstEdge()
    {
        return edges.firstCell();
    }

    SideList counterClockwise( final int side )
    {
        return lists[ side * 3 ];
    }

    SideList sameSide( final int side )
    {
        return lists[ side * 3 + 1 ];
    }

    SideList clockwise( final int side )
    {
        return lists[ side * 3 + 2 ];
    }
}
