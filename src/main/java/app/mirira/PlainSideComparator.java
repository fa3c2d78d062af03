package app.mirira;

/**
 * Compares edges by their raw side codes, so UNRESOLVED comes first.
 */
class PlainSideComparator extends DefaultSideComparator
{
    PlainSideComparator( final byte[] sides )
    {
        super( sides );
    }

    int rank( final byte side )
    {
        return side;
    }
}
