package app.mirira;

import app.graph.EdgeRef;
import app.layout.LayoutGraph;

/**
 * Edge to the resolved side constraint of its target end.
 */
class TargetSideAccessor extends RouterAccessor
{
    TargetSideAccessor( final EdgeRouter router, final LayoutGraph graph, final LabelLookup lookup )
    {
        super( router, graph, lookup );
    }

    public Object get( final Object o )
    {
        return router.resolveTargetSide( graph, lookup, (EdgeRef) o );
    }
}
