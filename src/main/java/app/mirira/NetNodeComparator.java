/*
 * Orders nodes by mapping each one, through its index, to an entry of netNodes, then comparing the
 * results entries at the mapped nodes' indices with ArrayUtil.compare. The constructor stores both
 * arrays by reference.
 */
package app.mirira;

import app.graph.ModelNode;
import app.util.ArrayUtil;

import java.util.Comparator;

/**
 * Compares nodes by the result values of the net nodes they map to.
 */
class NetNodeComparator implements Comparator
{
    private final int[] results;
    private final ModelNode[] netNodes;
    private final NetOrdering owner;

    NetNodeComparator( final NetOrdering parent,
                       final ModelNode[] nodes,
                       final int[] values )
    {
        owner = parent;
        netNodes = nodes;
        results = values;
    }


    public int compare( final Object fst, final Object snd )
    {
        // netNodes must cover every compared node's index, and results every mapped node's index.
        // Example: fst has index 2, netNodes[2] has index 5, so results[5] is the value compared.
        final ModelNode p =
            netNodes
            [ ( (ModelNode) fst ).index() ];
        final ModelNode q =
            netNodes
            [ ( (ModelNode) snd ).index() ];
        return
            ArrayUtil.compare
            ( results[ p.index() ],
                    results[ q.index() ] );
    }

}
