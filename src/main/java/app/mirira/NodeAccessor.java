/*
 * Answers a node with the port data that the shared label lookup gives for it.
 */
package app.mirira;

import app.graph.ModelNode;

/**
 * Node to its port data.
 */
class NodeAccessor extends RouterAccessor
{
    NodeAccessor( final EdgeRouter router, final LabelLookup lookup )
    {
        super( router, null, lookup );
    }

    public Object get( final Object o )
    {
        return lookup.portsFor( (ModelNode) o );
    }
}
