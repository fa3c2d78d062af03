package app.mirira;

/**
 * The distance of a loop's first lane from its node: margin plus spacing.
 */
class CornerAccessor extends RouterAccessor
{
    CornerAccessor( final EdgeRouter router, final LabelLookup lookup )
    {
        super( router, null, lookup );
    }

    public Object get( final Object o )
    {
        return Double.valueOf( EdgeRouter.marginOf( router ) + EdgeRouter.spacingOf( router ) );
    }
}
