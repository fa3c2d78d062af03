/*
 * Answers any object with the router's loop spacing, boxed as a Double; the argument itself is not
 * read.
 */
package app.mirira;

/**
 * The router's spacing between neighbouring loops.
 */
class OffsetAccessor extends RouterAccessor
{
    OffsetAccessor( final EdgeRouter router, final LabelLookup lookup )
    {
        super( router, null, lookup );
    }

    public Object get( final Object o )
    {
        return Double.valueOf( EdgeRouter.spacingOf( router ) );
    }
}
