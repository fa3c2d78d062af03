/*
 * Tests OrderingFactory.computeOrdering on a two-layer graph in which node a feeds b and c. It
 * fills per-node layer and position arrays and per-edge side and rank arrays, and it builds
 * comparators that order edges. The fixture gives both edges a SimpleEdgeInfo holding
 * LabelData.create(8, true) and target points on opposite sides in y. Each test reruns compute
 * with its own layers, arrays or ordering mode.
 */
package app.mirira;

import static org.junit.jupiter.api.Assertions.*;

import app.geom.Point;
import app.graph.EdgeRef;
import app.graph.ModelNode;
import app.layout.LabelData;
import app.layout.LayoutGraph;
import java.util.Arrays;
import java.util.Comparator;
import org.junit.jupiter.api.Test;

class OrderingFactoryTest
{
    LayoutGraph g = new LayoutGraph();
    ModelNode a = g.createNode(), b = g.createNode(), c = g.createNode();
    EdgeRef e1 = g.createEdge( a, b ), e2 = g.createEdge( a, c );
    MapResults res = new MapResults();
    LayerList layers = new LayerList();
    /**
     * Indexed by node and sized for the three nodes. layerOf starts at -1 so the test can see
     * computeOrdering overwrite every entry.
     */
    int[] layerOf = new int[ 3 ], posOf = new int[ 3 ];
    /**
     * Indexed by edge, with one entry each for e1 and e2. A test that adds a third edge replaces
     * these with larger arrays before computing.
     */
    byte[] srcSide = new byte[ 2 ], tgtSide = new byte[ 2 ];
    int[] srcRank = new int[ 2 ], tgtRank = new int[ 2 ];

    OrderingFactoryTest()
    {
        layers.add( layer( a ) );
        layers.add( layer( b, c ) );
        Arrays.fill( layerOf, -1 );
        for ( EdgeRef e : new EdgeRef[] { e1, e2 } )
            res.edges.put( e, new SimpleEdgeInfo( e, null, LabelData.create( (byte) 8, true ), null, null, null ) );
        // e2 ends above e1 (y -5 against 5), so when ranked by this y, e2 takes the first rank
        // step and e1 the second.
        g.setTargetPoint( e1, new Point( 0, 5 ) );
        g.setTargetPoint( e2, new Point( 0, -5 ) );
    }

    /**
     * Argument order becomes each node's position within the layer; for example, b then c gives
     * positions 0 and 1.
     */
    static Layer layer( ModelNode... nodes )
    {
        Layer l = new Layer();
        for ( ModelNode n : nodes )
            l.getNodes().add( n );
        return l;
    }

    /**
     * Reads the current fields and writes its results into the same arrays, so a test must
     * reassign layers or arrays before calling this.
     */
    OrderingFactory compute( byte sideMode, byte rankMode )
    {
        return OrderingFactory.computeOrdering( g, layers, res, layerOf, posOf, srcSide, srcRank,
                                                tgtSide, tgtRank, sideMode, rankMode );
    }

    @Test
    void fillsLayersPositionsSidesAndRanks()
    {
        OrderingFactory f = compute( OrderingFactory.ORDER_ROUTED, OrderingFactory.MODE_NONE );
        // a is alone in layer 0; b and c share layer 1 at positions 0 and 1.
        assertArrayEquals( new int[] { 0, 1, 1 }, layerOf );
        assertArrayEquals( new int[] { 0, 0, 1 }, posOf );
        assertArrayEquals( new byte[] { OrderingFactory.RIGHT, OrderingFactory.RIGHT }, srcSide );
        // step degree(a) + 1 = 3, ranked by sink y
        assertArrayEquals( new int[] { 6, 3 }, srcRank );
        // With these modes the target end stays unresolved with rank 0.
        assertArrayEquals( new byte[] { OrderingFactory.UNRESOLVED, OrderingFactory.UNRESOLVED }, tgtSide );
        assertArrayEquals( new int[] { 0, 0 }, tgtRank );

        assertTrue( f.getOrderComparator( true ).compare( e1, e2 ) < 0 );
        assertTrue( f.getAltComparator( false, res ).compare( e1, e2 ) < 0 );
    }

    @Test
    void sameTargetIsOrderedBySideThenRank()
    {
        EdgeRef e3 = g.createEdge( a, b );
        // The arrays are resized to three entries now that e3 exists.
        srcSide = new byte[ 3 ];
        srcRank = new int[ 3 ];
        tgtSide = new byte[ 3 ];
        tgtRank = new int[ 3 ];
        // e3 runs from a to b like e1, but carries a LabelData built with 4 instead of 8.
        res.edges.put( e3, new SimpleEdgeInfo( e3, null, LabelData.create( (byte) 4, true ), null, null, null ) );
        OrderingFactory f = compute( OrderingFactory.ORDER_ROUTED, OrderingFactory.MODE_NONE );
        Comparator fwd = f.getOrderComparator( true );
        // Under ORDER_ROUTED e3 sorts before e1; under ORDER_DEPTH the same pair sorts the other
        // way.
        assertTrue( fwd.compare( e3, e1 ) < 0 );
        f = compute( OrderingFactory.ORDER_DEPTH, OrderingFactory.MODE_NONE );
        assertTrue( f.getOrderComparator( true ).compare( e3, e1 ) > 0 );
    }

    @Test
    void unorderedEndWithoutRoutingResultsComparesEqual()
    {
        // Layer 1 now holds only b, so c belongs to no layer.
        layers = new LayerList();
        layers.add( layer( a ) );
        layers.add( layer( b ) );
        OrderingFactory f = compute( OrderingFactory.ORDER_ROUTED, OrderingFactory.MODE_NONE );
        // With c in no layer the cost comparator returns 0 for e1 and e2, while getAltComparator,
        // which is given res, still tells them apart.
        assertEquals( 0, f.getCostComparator( true ).compare( e1, e2 ) );
        assertTrue( f.getAltComparator( true, res ).compare( e1, e2 ) != 0 );
    }
}
