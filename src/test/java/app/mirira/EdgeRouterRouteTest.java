/*
 * Routes self-loops on one 40 by 20 node at (100, 100) in a single layer. The tests check port
 * locations, bend points and the node borders recorded in the results. route runs the router's
 * calls in a fixed order. The finder returns the labels field for every edge and always reports
 * the source side. Bends and ports are in absolute coordinates, and borders are measured from the
 * node's corner.
 */
package app.mirira;

import static org.junit.jupiter.api.Assertions.*;

import app.geom.Point;
import app.geom.SegmentPath;
import app.graph.EdgeRef;
import app.graph.ModelNode;
import app.layout.EdgeShape;
import app.layout.LabelData;
import app.layout.LabelPlacement;
import app.layout.LayoutGraph;
import app.layout.PlacementDescriptor;
import org.junit.jupiter.api.Test;

class EdgeRouterRouteTest
{
    LayoutGraph g = new LayoutGraph();
    ModelNode n = g.createNode();
    MapResults res = new MapResults();
    LayerList layers = new LayerList();
    /**
     * Null unless a test sets it, and the same array is returned for every edge.
     */
    LabelPlacement[] labels;
    PortFinder finder = new PortFinder()
    {
        public LabelPlacement[] getLabels( LayoutGraph graph, EdgeRef e )
        {
            return labels;
        }

        public boolean isSourceSide( EdgeRef e, SegmentPath path, LabelLookup l )
        {
            return true;
        }
    };

    EdgeRouterRouteTest()
    {
        g.setSize( n, 40, 20 );
        g.setLocation( n, 100, 100 );
        Layer layer = new Layer();
        layer.getNodes().add( n );
        layers.add( layer );
    }

    /**
     * The loops hidden by routeEdges are shown again by unmarkAll before applyOffsets runs.
     */
    void route()
    {
        EdgeRouter r = new EdgeRouter( (byte) 0, 0, null, finder );
        r.routeEdges( g );
        r.assignSides( g, res );
        r.routeGraph( g, layers, res );
        r.unmarkAll( g );
        r.applyOffsets( g, layers, res );
    }

    /**
     * The values are x, y pairs, so the point count must be half the array length.
     */
    static void assertBends( EdgeShape s, double... xy )
    {
        assertEquals( xy.length / 2, s.pointCount() );
        for ( int i = 0; i < s.pointCount(); i++ )
            assertEquals( new Point( xy[ 2 * i ], xy[ 2 * i + 1 ] ), s.getPoint( i ) );
    }

    /** A loop from the east side to the north side. */
    EdgeRef cornerLoop()
    {
        EdgeRef e = g.createEdge( n, n );
        // Sink side 1 and source side 8 put the loop's target on the north side and its source on
        // the east side, as the asserted locations show.
        res.edges.put( e, new SimpleEdgeInfo( e, null, LabelData.create( (byte) 1 ), null,
                                              LabelData.create( (byte) 8 ), null ) );
        return e;
    }

    @Test
    void loopRunsRoundTheNorthEastCornerAndGrowsTheBorders()
    {
        EdgeRef e = cornerLoop();
        route();
        // The source lies mid-height on the east side (100 + 40, 110), and the target at the top
        // middle (120, 100).
        assertEquals( new Point( 140, 110 ), g.getSourceLocation( e ) );
        assertEquals( new Point( 120, 100 ), g.getTargetLocation( e ) );
        // The loop goes out 10 to x 150, up to 10 above the top at y 90, then back over the
        // target.
        assertBends( g.getShape( e ), 150, 110, 150, 90, 120, 90 );
        assertEquals( 100, g.getBounds( n ).getX() );
        NodeBase ports = res.getNodeInfo( n );
        // Border 0 reaches -10, the lane at y 90 measured from the top at 100. Border 1 reaches 50
        // from x 150, while borders 2 and 3 stay at the box edges.
        assertEquals( -10, ports.getBorder( 0 ).getMin() );
        assertEquals( 50, ports.getBorder( 1 ).getMax() );
        assertEquals( 20, ports.getBorder( 2 ).getMax() );
        assertEquals( 0, ports.getBorder( 3 ).getMin() );
    }

    @Test
    void secondLoopAtTheSameCornerRunsOutside()
    {
        EdgeRef e1 = cornerLoop(), e2 = cornerLoop();
        route();
        EdgeShape s1 = g.getShape( e1 ), s2 = g.getShape( e2 );
        // The second loop takes a lane 15 further out, and its ports sit further from the corner:
        // lower on the east side and further left on the top.
        assertEquals( 150, s1.getPoint( 1 ).x );
        assertEquals( 165, s2.getPoint( 1 ).x );
        assertTrue( g.getSourceLocation( e1 ).y < g.getSourceLocation( e2 ).y );
        assertTrue( g.getTargetLocation( e1 ).x > g.getTargetLocation( e2 ).x );
    }

    @Test
    void oppositeSidesGoRoundTheClockwiseNeighbour()
    {
        EdgeRef e = g.createEdge( n, n );
        res.edges.put( e, new SimpleEdgeInfo( e, null, LabelData.create( (byte) 1 ), null,
                                              LabelData.create( (byte) 2 ), null ) );
        route();
        // south to north round the west side
        assertEquals( new Point( 120, 120 ), g.getSourceLocation( e ) );
        assertEquals( new Point( 120, 100 ), g.getTargetLocation( e ) );
        // The loop drops 10 below the bottom (y 130), runs to 10 left of the node (x 90), rises to
        // y 90 and comes back to x 120.
        assertBends( g.getShape( e ), 120, 130, 90, 130, 90, 90, 120, 90 );
    }

    @Test
    void aSameSideLoopKeepsItsLaneFromALoopPassingItsSide()
    {
        g.setSize( n, 40, 30 );
        g.setLocation( n, 100, 100 );
        EdgeRef e1 = g.createEdge( n, n ), e2 = g.createEdge( n, n );
        res.edges.put( e1, new SimpleEdgeInfo( e1, null, LabelData.create( (byte) 1 ), null,
                                               LabelData.create( (byte) 2 ), null ) );
        res.edges.put( e2, new SimpleEdgeInfo( e2, null, LabelData.create( (byte) 4 ), null,
                                               LabelData.create( (byte) 4 ), null ) );
        route();
        // west to west on x = 90; south to north passes the west side one lane further out
        assertBends( g.getShape( e2 ), 90, 120, 90, 110 );
        // At height 30 the bottom is y 130. The south lane at 155 and the west and top lanes at 75
        // all lie 25 out, beyond the same-side loop's lane at x 90.
        assertBends( g.getShape( e1 ), 120, 155, 75, 155, 75, 75, 120, 75 );
    }

    @Test
    void labelOnAnInteriorSegmentGrowsTheBorder()
    {
        EdgeRef e = cornerLoop();
        // One label at the source end, on the right, with distance 3 and a size of 8 by 12.
        labels = new LabelPlacement[] { new LabelPlacement(
            new PlacementDescriptor( PlacementDescriptor.AT_SOURCE, PlacementDescriptor.RIGHT, 3 ), 8, 12 ) };
        route();
        // the top segment (50,-10)..(20,-10) carries the label: 12 high plus distance 3, right of it (above)
        assertEquals( -25, res.getNodeInfo( n ).getBorder( 0 ).getMin() );
    }
}
