package app.mirira;

/**
 * NEUTRAL (and UNRESOLVED) first, then LEFT, then RIGHT.
 */
class AltSideComparator extends DefaultSideComparator
{
    AltSideComparator( final byte[] sides )
    {
        super( sides );
    }

    int rank( final byte side )
    {
        final int r = super.rank( side );
        return r == OrderingFactory.NEUTRAL ? -2 : r;
    }
}
