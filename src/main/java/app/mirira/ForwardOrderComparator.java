package app.mirira;

import java.util.Comparator;

/**
 * Forward pass order: target position, then side and rank.
 */
class ForwardOrderComparator extends SweepComparator
{
    ForwardOrderComparator( final int[] layerIdx, final Comparator position, final Comparator side,
                            final Comparator rank )
    {
        super( true, layerIdx, null, position, side, rank, null, null, null );
    }
}
