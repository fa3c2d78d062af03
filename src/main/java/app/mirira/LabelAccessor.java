/*
 * Answers an edge with the port data that the shared label lookup gives for it.
 */
package app.mirira;

import app.graph.EdgeRef;

/**
 * Edge to its port data.
 */
class LabelAccessor extends RouterAccessor
{
    LabelAccessor( final EdgeRouter router, final LabelLookup lookup )
    {
        super( router, null, lookup );
    }

    public Object get( final Object o )
    {
        return lookup.infoFor( (EdgeRef) o );
    }
}
