package app.mirira;

import java.util.Comparator;

/**
 * Forward pass order over both ends, target end first; edges with routing results are always ordered.
 */
class ForwardAltComparator extends SweepComparator
{
    ForwardAltComparator( final int[] layerIdx, final Comparator layer, final Comparator position,
                          final Comparator side1, final Comparator rank1, final Comparator side2,
                          final Comparator rank2, final RoutingResults cpi )
    {
        super( true, layerIdx, layer, position, side1, rank1, side2, rank2, cpi );
    }
}
