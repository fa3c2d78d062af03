package app.mirira;

import app.graph.EdgeRef;
import app.layout.LayoutGraph;

import java.util.Comparator;

/**
 * Orders the pending edges of a node so that shorter loops come first and take the inner slots:
 * same-side loops, then loops round one corner, then loops round the opposite side; ties by index.
 */
class SideComparator implements Comparator
{
    private final EdgeRouter router;
    private final LayoutGraph graph;
    private final LabelLookup lookup;

    SideComparator( final EdgeRouter router, final LayoutGraph graph, final LabelLookup lookup )
    {
        this.router = router;
        this.graph = graph;
        this.lookup = lookup;
    }

    public int compare( final Object a, final Object b )
    {
        final int c = Integer.compare( corners( (EdgeRef) a ), corners( (EdgeRef) b ) );
        return c != 0 ? c : Integer.compare( ( (EdgeRef) a ).index(), ( (EdgeRef) b ).index() );
    }

    private int corners( final EdgeRef e )
    {
        final int src = SideIndex.of( router.resolveSourceSide( graph, lookup, e ).getSide(), 2 );
        final int tgt = SideIndex.of( router.resolveTargetSide( graph, lookup, e ).getSide(), 0 );
        final int relSide = 4 + tgt - src & 3;
        return relSide == 3 ? 1 : relSide;
    }
}
