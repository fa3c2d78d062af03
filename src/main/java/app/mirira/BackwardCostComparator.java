package app.mirira;

import java.util.Comparator;

/**
 * Backward pass order over both ends, source end first, without routing results.
 */
class BackwardCostComparator extends SweepComparator
{
    BackwardCostComparator( final int[] layerIdx, final Comparator layer, final Comparator position,
                            final Comparator side1, final Comparator rank1, final Comparator side2,
                            final Comparator rank2 )
    {
        super( false, layerIdx, layer, position, side1, rank1, side2, rank2, null );
    }
}
