package app.mirira;

import app.graph.DataProvider;
import app.layout.LayoutGraph;

/**
 * Base of the providers the router registers for its realizer: each answers get, and the typed
 * getters unbox that value.
 */
abstract class RouterAccessor implements DataProvider
{
    final EdgeRouter router;
    final LayoutGraph graph;
    final LabelLookup lookup;

    RouterAccessor( final EdgeRouter router, final LayoutGraph graph, final LabelLookup lookup )
    {
        this.router = router;
        this.graph = graph;
        this.lookup = lookup;
    }

    public boolean getBool( final Object o )
    {
        final Object v = get( o );
        return v instanceof Boolean && ( (Boolean) v ).booleanValue();
    }

    public int getInt( final Object o )
    {
        final Object v = get( o );
        return v instanceof Number ? ( (Number) v ).intValue() : 0;
    }

    public double getDouble( final Object o )
    {
        final Object v = get( o );
        return v instanceof Number ? ( (Number) v ).doubleValue() : 0;
    }
}
