/*
 * Checks that CriticalityUpdater.propagate gives end labels to edges that run against the layer
 * order. Layer order here is v then u, so u to v points back and v to u points forward. The tests
 * cover the default labels, a strong candidate that writes a range, and nodes that map to a
 * LayoutNode.
 */
package app.mirira;

import static org.junit.jupiter.api.Assertions.*;

import app.geom.Range;
import app.graph.EdgeRef;
import app.graph.ModelNode;
import app.layout.LayoutGraph;
import app.layout.PortCandidate;
import java.util.Collections;
import org.junit.jupiter.api.Test;

class CriticalityUpdaterTest
{
    LayoutGraph g = new LayoutGraph();
    ModelNode v = g.createNode(), u = g.createNode();
    EdgeRef back = g.createEdge( u, v ), forward = g.createEdge( v, u );
    MapResults res = new MapResults();
    LayerList layers = new LayerList();
    LabelTable out = new LabelTable();

    CriticalityUpdaterTest()
    {
        // The order of these layers is what makes `back` point against the layers.
        layers.add( OrderingFactoryTest.layer( v ) );
        layers.add( OrderingFactoryTest.layer( u ) );
    }

    @Test
    void backwardEdgeGetsBothEndLabels()
    {
        // With no edge info, the end read with true gets side 2 and is weak, and the other end
        // gets side 1. The forward edge gets no label at all.
        CriticalityUpdater.propagate( g, layers, res, out, (byte) 0, 10 );
        assertEquals( 2, out.get( back, true ).getSide() );
        assertFalse( out.get( back, true ).isStrong() );
        assertEquals( 1, out.get( back, false ).getSide() );
        assertNull( out.get( forward, true ) );
    }

    @Test
    void strongAnySideCandidateWritesItsRange()
    {
        // A single candidate with its last flag set makes the label strong and writes only a sink
        // range of 0..10; no source range is set.
        res.edges.put( back, new SimpleEdgeInfo( back, null, null,
            Collections.singletonList( new PortCandidate( 5, 0, 255, 0, true ) ), null, null ) );
        CriticalityUpdater.propagate( g, layers, res, out, (byte) 0, 10 );
        assertTrue( out.get( back, true ).isStrong() );
        assertEquals( new Range( 0, 10 ), g.getSinkRange( back ) );
        assertNull( g.getSourceRange( back ) );
    }

    @Test
    void standInNodesAreSkipped()
    {
        // Mapping u to a LayoutNode makes propagate pass over the edge, and it gets no labels.
        res.nodes.put( u, new LayoutNode( back, null ) );
        CriticalityUpdater.propagate( g, layers, res, out, (byte) 0, 10 );
        assertNull( out.get( back, true ) );
        assertNull( out.get( back, false ) );
    }
}
