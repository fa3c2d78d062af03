package app.mirira;

/**
 * A rank per node index.
 */
class NodeRanking
{
    private final int[] ranks;

    NodeRanking( final int[] ranks )
    {
        this.ranks = ranks;
    }

    static int[] getRanks( final NodeRanking r )
    {
        return r.ranks;
    }
}
