package app.mirira;

import app.graph.EdgeRef;

/**
 * Descending ranks; ranks of 0 or below count as unset and sort last.
 */
class LastRankComparator extends DefaultRankComparator
{
    LastRankComparator( final int[] ranks )
    {
        super( ranks );
    }

    public int compare( final Object a, final Object b )
    {
        final int ra = ranks[ ( (EdgeRef) a ).index() ];
        final int rb = ranks[ ( (EdgeRef) b ).index() ];
        return ra <= 0 ? ( rb <= 0 ? 0 : 1 ) : rb <= 0 ? -1 : Integer.compare( rb, ra );
    }
}
