package app.mirira;

import app.graph.EdgeRef;

import java.util.Comparator;

/**
 * Compares edges by the rank stored per edge index, ascending.
 */
class DefaultRankComparator implements Comparator
{
    final int[] ranks;

    DefaultRankComparator( final int[] ranks )
    {
        this.ranks = ranks;
    }

    public int compare( final Object a, final Object b )
    {
        return Integer.compare( ranks[ ( (EdgeRef) a ).index() ], ranks[ ( (EdgeRef) b ).index() ] );
    }
}
