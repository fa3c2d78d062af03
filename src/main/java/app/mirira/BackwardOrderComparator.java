package app.mirira;

import java.util.Comparator;

/**
 * Backward pass order: source position, then side and rank.
 */
class BackwardOrderComparator extends SweepComparator
{
    BackwardOrderComparator( final int[] layerIdx, final Comparator position, final Comparator side,
                             final Comparator rank )
    {
        super( false, layerIdx, null, position, side, rank, null, null, null );
    }
}
