/*
 * Checks how EdgeRouter picks the side of each end of a self-loop from the edge info in
 * MapResults. Without data, the source leaves side 2 weakly and the target enters side 1. Among
 * port candidates one is chosen, and a fixed one also writes its offset. An any-side end is
 * resolved from the other end. applyDefaults fills in sides that are missing or set to any side.
 */
package app.mirira;

import static org.junit.jupiter.api.Assertions.*;

import app.geom.Point;
import app.graph.EdgeRef;
import app.graph.ModelNode;
import app.layout.LabelData;
import app.layout.LayoutGraph;
import app.layout.PortCandidate;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class EdgeRouterSidesTest
{
    LayoutGraph g = new LayoutGraph();
    ModelNode n = g.createNode();
    EdgeRef e = g.createEdge( n, n );
    MapResults res = new MapResults();
    EdgeRouter r = new EdgeRouter( (byte) 0, 0, null, null );

    /**
     * Sets only the source label and candidates; the sink slots stay null.
     */
    void sourceEnd( LabelData l, PortCandidate... candidates )
    {
        res.edges.put( e, new SimpleEdgeInfo( e, null, null, null, l, Arrays.asList( candidates ) ) );
    }

    @Test
    void withoutDataTheLoopLeavesSouthAndEntersNorth()
    {
        LabelData src = r.resolveSourceSide( g, res, e );
        LabelData tgt = r.resolveTargetSide( g, res, e );
        assertEquals( 2, src.getSide() );
        assertFalse( src.isStrong() );
        assertEquals( 1, tgt.getSide() );
    }

    @Test
    void cheapestCandidateWinsAndAFixedOneWritesItsOffset()
    {
        PortCandidate fixed = new PortCandidate( 5, 0, 8, 1, true );
        // Both candidates have 1 as their fourth argument. The free one on side 2 is chosen and no
        // offset is written, so the offset stays (0, 0).
        sourceEnd( null, fixed, new PortCandidate( 0, 0, 2, 1, false ) );
        LabelData l = r.resolveSourceSide( g, res, e );
        assertEquals( 2, l.getSide() );
        assertEquals( new Point( 0, 0 ), g.getSourceOffset( e ) );

        // With the free candidate's fourth argument raised to 3, the fixed one on side 8 wins, the
        // label turns strong and its (5, 0) becomes the source offset.
        sourceEnd( null, new PortCandidate( 0, 0, 2, 3, false ), fixed );
        l = r.resolveSourceSide( g, res, e );
        assertEquals( 8, l.getSide() );
        assertTrue( l.isStrong() );
        assertEquals( new Point( 5, 0 ), g.getSourceOffset( e ) );
    }

    @Test
    void anAnySideEndFollowsTheOtherEnd()
    {
        // The source label has side 0 and is strong, while the sink has side 1. It resolves to
        // side 2 and stays strong.
        res.edges.put( e, new SimpleEdgeInfo( e, null, LabelData.create( (byte) 1 ), null,
                                              LabelData.create( (byte) 0, true ), null ) );
        LabelData l = r.resolveSourceSide( g, res, e );
        assertEquals( 2, l.getSide() );
        assertTrue( l.isStrong() );
    }

    @Test
    void applyDefaultsFillsMissingAndAnySideEnds()
    {
        r.routeEdges( g );
        // The sink label has side 0 and the source label is missing. After applyDefaults the
        // source gets side 2 and the target side 1.
        res.edges.put( e, new SimpleEdgeInfo( e, null, LabelData.create( (byte) 0 ), null, null, null ) );
        r.applyDefaults( res, res );
        assertEquals( 2, res.infoFor( e ).getSourceConstraint().getSide() );
        assertEquals( 1, res.infoFor( e ).getTargetConstraint().getSide() );
    }
}
