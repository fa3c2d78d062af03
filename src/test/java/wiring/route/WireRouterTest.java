/*
 * Tests a router that draws self-loop edges as orthogonal paths around the sides or corners of
 * their node, using the edges' start and end label data to choose sides and nesting several loops
 * of one node in lanes 20 units apart. The route helper installs the label data providers and runs
 * the router's phases in order, and the tests compare the point lists the board then holds. Other
 * tests look at the per-node side state built by buildRoutes, and at how an end without a side
 * gets one derived from the other end.
 */
package wiring.route;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.geom.Point;
import app.graph.DataMap;
import app.graph.EdgeRef;
import app.graph.ModelNode;
import app.layout.DataKeys;
import app.layout.LabelData;
import app.layout.LayoutGraph;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

class WireRouterTest {

    private final LayoutGraph board = new LayoutGraph();
    private final DataMap starts = new DataMap();
    private final DataMap ends = new DataMap();

    /**
     * Size is set before location, and the location is the top-left corner: node(100,100,60,60)
     * spans x 100 to 160 and y 100 to 160, as the expected paths show.
     */
    private ModelNode node(double x, double y, double w, double h) {
        ModelNode n = board.createNode();
        board.setSize(n, w, h);
        board.setLocation(n, x, y);
        return n;
    }

    /**
     * A negative side leaves that end with no label data at all, so the router's defaults apply to
     * it.
     */
    private EdgeRef loop(ModelNode n, int start, int end) {
        EdgeRef e = board.createEdge(n, n);
        if (start >= 0) starts.put(e, LabelData.create((byte) start));
        if (end >= 0) ends.put(e, LabelData.create((byte) end));
        return e;
    }

    /**
     * The phases run in this order, with commitWires before release; the providers are added only
     * here, so the maps may still be filled before route is called.
     */
    private void route(WireRouter router) {
        board.addDataProvider(DataKeys.START_LABELS, starts);
        board.addDataProvider(DataKeys.END_LABELS, ends);
        router.updateWires();
        router.buildRoutes();
        router.generatePaths();
        router.commitWires();
        router.release();
    }

    /**
     * Turns flat x,y pairs into points, so path(1, 2, 3, 4) gives the points (1,2) and (3,4).
     */
    private static List path(double... xy) {
        Point[] points = new Point[xy.length / 2];
        for (int i = 0; i < points.length; i++) points[i] = new Point(xy[2 * i], xy[2 * i + 1]);
        return Arrays.asList(points);
    }

    @Test
    void routesLoopsAtOneCornerNested() {
        ModelNode n = node(100, 100, 60, 60);
        EdgeRef inner = loop(n, -1, -1);
        EdgeRef outer = loop(n, -1, -1);
        board.createEdge(n, node(300, 100, 30, 30));
        // This existing bend is dropped, since the expected path of inner has no point (0,0).
        board.getShape(inner).addPoint(0, 0);
        WireRouter router = new WireRouter(board, new RouteHost());
        assertTrue(router.hasWires());
        route(router);
        // Defaults: source north, target east, one corner; the second loop takes the outer lanes.
        assertEquals(path(140, 100, 140, 80, 180, 80, 180, 120, 160, 120), board.getPath(inner));
        assertEquals(path(120, 100, 120, 60, 200, 60, 200, 140, 160, 140), board.getPath(outer));
    }

    @Test
    void bendsFollowTheTurnBetweenTheSides() {
        // The expected paths show side 1 leaving the top, 2 the bottom, 4 the left and 8 the
        // right.
        EdgeRef same = loop(node(100, 100, 60, 40), 1, 1);
        EdgeRef back = loop(node(300, 100, 60, 40), 8, 1);
        ModelNode n = node(500, 100, 60, 40);
        EdgeRef across = loop(n, -1, 1);
        starts.put(across, LabelData.create((byte) 2, true));
        // The fixed source point lies on the bottom side, and the end is on top, so the path runs
        // down 20, west to x 480 (20 left of the node), up to y 80 and back down onto the top at x
        // 520.
        board.setSourcePoint(across, new Point(520, 140));
        route(new WireRouter(board, null));
        // Both ends of this loop are on the top side, at x 120 and x 140, joined through a lane 20
        // above it.
        assertEquals(path(120, 100, 120, 80, 140, 80, 140, 100), board.getPath(same));
        // The route from the right side to the top goes 20 out to x 380, rises to y 80 and comes
        // back down onto the top at x 340.
        assertEquals(path(360, 120, 380, 120, 380, 80, 340, 80, 340, 100), board.getPath(back));
        // A fixed source keeps its point; the U-route passes west of the node.
        assertEquals(path(520, 140, 520, 160, 480, 160, 480, 80, 520, 80, 520, 100), board.getPath(across));
    }

    @Test
    void uRoutesTakeTheOuterLanes() {
        ModelNode n = node(100, 100, 60, 60);
        EdgeRef u = loop(n, 4, 8);
        EdgeRef corner = loop(n, -1, -1);
        route(new WireRouter(board, null));
        // The corner loop keeps the inner lane at 20, while the U-route leaves the left side at y
        // 120, runs 20 out to x 80, and then takes the lanes 40 out above and to the right.
        assertEquals(path(140, 100, 140, 80, 180, 80, 180, 120, 160, 120), board.getPath(corner));
        assertEquals(path(100, 120, 80, 120, 80, 60, 200, 60, 200, 140, 160, 140), board.getPath(u));
    }

    @Test
    void loopsOfOneNodeTakeLanesOfTheirOwn() {
        ModelNode n = node(800, 100, 60, 40);
        EdgeRef u1 = loop(n, 1, 2);
        EdgeRef u2 = loop(n, 1, 2);
        ModelNode m = node(1200, 100, 60, 40);
        EdgeRef p = loop(m, -1, -1);
        EdgeRef q = loop(m, -1, 1);
        starts.put(q, LabelData.create((byte) 8, true));
        board.setSourcePoint(q, new Point(1260, 130));
        route(new WireRouter(board, null));
        // The second U-route passes outside the first; the fixed end takes the lane outside p's.
        assertEquals(path(840, 100, 840, 80, 880, 80, 880, 160, 840, 160, 840, 140), board.getPath(u1));
        // The second U-route runs 20 beyond the first on every side: x 820 instead of 840 on the
        // top and bottom, y 60 and 180 instead of 80 and 160, and x 900 instead of 880.
        assertEquals(path(820, 100, 820, 60, 900, 60, 900, 180, 820, 180, 820, 140), board.getPath(u2));
        assertEquals(path(1240, 100, 1240, 80, 1280, 80, 1280, 120, 1260, 120), board.getPath(p));
        // The fixed source at (1260,130) on the right side goes out 40 to x 1300, one lane beyond
        // p's x 1280, then up to y 60 and down onto the top at x 1220.
        assertEquals(path(1260, 130, 1300, 130, 1300, 60, 1220, 60, 1220, 100), board.getPath(q));
    }

    @Test
    void nodeStatesHoldTheSideTracks() {
        ModelNode n = node(100, 100, 60, 40);
        ModelNode m = node(300, 100, 60, 40);
        EdgeRef e = loop(n, -1, -1);
        WireRouter router = new WireRouter(board, null);
        // Only buildRoutes has run, and that already creates state for n, which has a loop, but
        // none for m, which has none.
        router.buildRoutes();
        assertTrue(router.hasNodeState(n));
        assertFalse(router.hasNodeState(m));
        NodeSides sides = router.getNodeState(n);
        // getNodeState returns the same instance on each call.
        assertSame(sides, router.getNodeState(n));
        // The loop is in the node's edge list, in tertiary(0) and in secondary(1), but not in
        // primary(0).
        assertEquals(Arrays.asList(e), sides.edges);
        assertEquals(Arrays.asList(e), sides.tertiary(0).edges);
        assertEquals(Arrays.asList(e), sides.secondary(1).edges);
        assertTrue(sides.primary(0).edges.isEmpty());
        router.trimNode(m);
        // trimNode creates a new, empty state for a node that had none.
        assertTrue(router.hasNodeState(m));
        assertNotSame(sides, router.getNodeState(m));
        assertTrue(router.getNodeState(m).edges.isEmpty());
        router.trimNode(n);
        router.generatePaths();
        // After generatePaths alone, without updateWires or commitWires, the board already holds
        // the default corner path.
        assertEquals(path(140, 100, 140, 80, 180, 80, 180, 120, 160, 120), board.getPath(e));
    }

    @Test
    void endConstraintsFallBackOnTheOtherEnd() {
        ModelNode n = node(100, 100, 60, 40);
        WireRouter router = new WireRouter(board, null);
        EdgeRef e = loop(n, -1, -1);
        // Without providers the defaults are side 1 for the source and 8 for the target, and the
        // derived target label is not present.
        assertEquals(1, router.sourceLabel(e).side());
        assertEquals(8, router.targetLabel(e).side());
        assertFalse(router.targetLabel(e).isPresent());
        board.addDataProvider(DataKeys.START_LABELS, starts);
        board.addDataProvider(DataKeys.END_LABELS, ends);
        LabelData fixed = LabelData.create((byte) 2, true);
        starts.put(e, fixed);
        ends.put(e, LabelData.create((byte) 0));
        // A fixed start label is returned as it is, and side 0 counts as no side, so the end takes
        // side 1, derived from the start's side 2.
        assertSame(fixed, router.sourceLabel(e));
        assertEquals(1, router.targetLabel(e).side());
        // side given -> side derived for the other end: top 8, bottom 1, left 4, right 2
        int[][] cases = {{1, 8}, {2, 1}, {4, 4}, {8, 2}};
        for (int[] c : cases) {
            starts.put(e, LabelData.create((byte) 0));
            ends.put(e, LabelData.create((byte) c[0]));
            // Whichever end lacks a side gets it from the other end through the same table, 1 to
            // 8, 2 to 1, 4 to 4 and 8 to 2; a null entry counts as missing too, so start side 4
            // gives end side 4.
            assertEquals(c[1], router.sourceLabel(e).side());
            assertEquals(c[0], router.targetLabel(e).side());
        }
        starts.put(e, LabelData.create((byte) 4));
        ends.put(e, null);
        assertEquals(4, router.targetLabel(e).side());
    }
}
