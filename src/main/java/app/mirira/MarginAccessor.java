package app.mirira;

/**
 * The router's margin between a node and its loops.
 */
class MarginAccessor extends RouterAccessor
{
    MarginAccessor( final EdgeRouter router, final LabelLookup lookup )
    {
        super( router, null, lookup );
    }

    public Object get( final Object o )
    {
        return Double.valueOf( EdgeRouter.marginOf( router ) );
    }
}
