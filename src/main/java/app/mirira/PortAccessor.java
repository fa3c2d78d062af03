package app.mirira;

import app.graph.ModelNode;

/**
 * Node to whether the router has a route at it.
 */
class PortAccessor extends RouterAccessor
{
    PortAccessor( final EdgeRouter router, final LabelLookup lookup )
    {
        super( router, null, lookup );
    }

    public Object get( final Object o )
    {
        return Boolean.valueOf( router.hasRoute( (ModelNode) o ) );
    }
}
