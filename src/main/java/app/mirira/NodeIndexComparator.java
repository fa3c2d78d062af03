/*
 * Orders edges by the rank of their target node. The rank is read from NodeRanking.getRanks(owner)
 * at the target's index on each comparison and compared with ArrayUtil.compare.
 */
package app.mirira;

import app.graph.EdgeRef;
import app.util.ArrayUtil;

import java.util.Comparator;

/**
 * Compares edges by the rank of their target node.
 */
class NodeIndexComparator implements Comparator
{
    private final NodeRanking owner;

    NodeIndexComparator( final NodeRanking parent )
    {
        owner = parent;
    }


    public int compare( final Object oa, final Object ob )
    {
        return
            ArrayUtil.compare
            ( NodeRanking.getRanks( owner )
              [ ( (EdgeRef) oa ).target().index() ],
                    NodeRanking.getRanks( owner )
                    [ ( (EdgeRef) ob ).target().index() ] );
    }
}
