/*
 * Checks three comparators that order edges or nodes by int arrays indexed per element.
 * IndexComparator sorts by each edge's entry, with 0 counting as unset. NodeIndexComparator
 * compares edges by the ranking of their target nodes and reads the array live. NetNodeComparator
 * orders nodes through the net node each maps to.
 */
package app.mirira;

import static org.junit.jupiter.api.Assertions.*;

import app.graph.EdgeRef;
import app.graph.ModelNode;
import app.layout.LayoutGraph;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class IndexComparatorsTest
{
    LayoutGraph g = new LayoutGraph();
    ModelNode a = g.createNode(), b = g.createNode(), c = g.createNode();
    EdgeRef e0 = g.createEdge( a, b ), e1 = g.createEdge( b, c ), e2 = g.createEdge( c, a );

    @Test
    void unsetIndicesSortLast()
    {
        Object[] edges = { e0, e1, e2 };
        // e2 (2) comes before e1 (4), and e0, whose entry 0 is unset, goes last.
        Arrays.sort( edges, new IndexComparator( new int[] { 0, 4, 2 } ) );
        assertArrayEquals( new Object[] { e2, e1, e0 }, edges );
    }

    @Test
    void edgesByTargetRankAndNodesByTheirNetNode()
    {
        int[] ranks = { 7, 1, 3 };
        NodeIndexComparator byTarget = new NodeIndexComparator( new NodeRanking( ranks ) );
        // e0 ends at b (rank 1) and e1 at c (rank 3), so e0 comes first. After b's rank is changed
        // to 9 the order flips, so the ranks are read when compared.
        assertTrue( byTarget.compare( e0, e1 ) < 0 );
        ranks[ 1 ] = 9;
        assertTrue( byTarget.compare( e0, e1 ) > 0 );

        NetNodeComparator byNet = new NetNodeComparator( new NetOrdering(), new ModelNode[] { c, c, a },
                                                         new int[] { 1, 5, 2 } );
        // a and b both map to c, so they compare equal, and c, which maps to a, sorts before a.
        assertEquals( 0, byNet.compare( a, b ) );
        assertTrue( byNet.compare( c, a ) < 0 );
    }
}
