package app.mirira;

import app.graph.EdgeRef;

import java.util.Comparator;

/**
 * Compares edges by the side code stored per edge index: LEFT, then NEUTRAL, then RIGHT. An
 * UNRESOLVED side counts as NEUTRAL. Subclasses order the sides otherwise.
 */
class DefaultSideComparator implements Comparator
{
    private final byte[] sides;

    DefaultSideComparator( final byte[] sides )
    {
        this.sides = sides;
    }

    public int compare( final Object a, final Object b )
    {
        return Integer.compare( rank( sides[ ( (EdgeRef) a ).index() ] ),
                                rank( sides[ ( (EdgeRef) b ).index() ] ) );
    }

    int rank( final byte side )
    {
        return side == OrderingFactory.UNRESOLVED ? OrderingFactory.NEUTRAL : side;
    }
}
