package app.mirira;

import app.graph.EdgeRef;
import app.graph.ModelNode;

import java.util.Comparator;

/**
 * Orders the edges of a layer sweep. The forward pass compares through the target node, the
 * backward pass through the source node: the near end's layer and position, then side1 and rank1;
 * with a layer comparator also the far end's layer and position, then side2 and rank2. Edges with
 * an unordered end and no routing results compare equal.
 */
abstract class SweepComparator implements Comparator
{
    private final boolean forward;
    private final int[] layerIdx;
    private final Comparator layer, position, side1, rank1, side2, rank2;
    private final RoutingResults cpi;
    private final Comparator keys = ( a, b ) -> compareKeys( (EdgeRef) a, (EdgeRef) b );

    SweepComparator( final boolean forward, final int[] layerIdx, final Comparator layer,
                     final Comparator position, final Comparator side1, final Comparator rank1,
                     final Comparator side2, final Comparator rank2, final RoutingResults cpi )
    {
        this.forward = forward;
        this.layerIdx = layerIdx;
        this.layer = layer;
        this.position = position;
        this.side1 = side1;
        this.rank1 = rank1;
        this.side2 = side2;
        this.rank2 = rank2;
        this.cpi = cpi;
    }

    public int compare( final Object a, final Object b )
    {
        return OrderingFactory.compareSafe( (EdgeRef) a, (EdgeRef) b, keys, layerIdx, cpi );
    }

    private int compareKeys( final EdgeRef a, final EdgeRef b )
    {
        int c = compareNodes( forward ? a.target() : a.source(), forward ? b.target() : b.source() );
        if ( c == 0 )
            c = side1.compare( a, b );
        if ( c == 0 )
            c = rank1.compare( a, b );
        if ( layer == null )
            return c;
        if ( c == 0 )
            c = compareNodes( forward ? a.source() : a.target(), forward ? b.source() : b.target() );
        if ( c == 0 )
            c = side2.compare( a, b );
        if ( c == 0 )
            c = rank2.compare( a, b );
        return c;
    }

    private int compareNodes( final ModelNode a, final ModelNode b )
    {
        final int c = layer == null ? 0 : layer.compare( a, b );
        return c != 0 ? c : position.compare( a, b );
    }
}
