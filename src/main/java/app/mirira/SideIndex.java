package app.mirira;

/**
 * Side indices 0 north, 1 east, 2 south, 3 west (clockwise, y down), and their outward directions.
 * The same mapping serves every router of self-loops.
 */
public final class SideIndex
{
    static final int[] DX = { 0, 1, 0, -1 };
    static final int[] DY = { -1, 0, 1, 0 };

    private SideIndex()
    {
    }

    /**
     * The index of a LabelData side code; dflt for any side or a combined code.
     */
    public static int of( final byte side, final int dflt )
    {
        switch ( side )
        {
            case 1:
                return 0;
            case 8:
                return 1;
            case 2:
                return 2;
            case 4:
                return 3;
            default:
                return dflt;
        }
    }
}
