package app.mirira;

import app.graph.EdgeRef;
import app.layout.LayoutGraph;

/**
 * Edge to the resolved side constraint of its source end.
 */
class SourceSideAccessor extends RouterAccessor
{
    SourceSideAccessor( final EdgeRouter router, final LayoutGraph graph, final LabelLookup lookup )
    {
        super( router, graph, lookup );
    }

    public Object get( final Object o )
    {
        return router.resolveSourceSide( graph, lookup, (EdgeRef) o );
    }
}
