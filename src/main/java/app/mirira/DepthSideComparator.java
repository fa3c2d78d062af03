package app.mirira;

/**
 * The reverse of the default side order: RIGHT, then NEUTRAL, then LEFT.
 */
class DepthSideComparator extends DefaultSideComparator
{
    DepthSideComparator( final byte[] sides )
    {
        super( sides );
    }

    int rank( final byte side )
    {
        return -super.rank( side );
    }
}
