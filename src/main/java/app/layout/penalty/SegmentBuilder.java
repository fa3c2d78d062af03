/*
 * attach gathers the hops of unmarked edges into pendingSegments, only when the configured mode is
 * non-zero and edge marks exist, and the first onNodeExit files them under the exited cell.
 * collectSegments then hands a cell's routes to the cells in the given list. Consecutive hops
 * ending in the same cell form one piece for that cell, cells a hop only crosses get single-hop
 * pieces, and the parent's entry is dropped. onNodeEnter later turns each piece stored for the
 * entered cell into a Span whose sides come from computeBoundary.
 */
package app.layout.penalty;

import app.graph.DataProvider;
import app.graph.EdgeRef;
import app.graph.ItemCursor;
import app.geom.Point;
import app.layout.Bounds;
import app.geom.Segment;
import app.geometry.Walker;
import app.layout.Direction;
import app.layout.LayoutGraph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Splits the routes of other edges into per-cell pieces as cells are entered, then turns each
 * piece into a Span of the cell's owner.
 */
class SegmentBuilder extends AbstractRouteHandler {

    /**
     * Route pieces keyed by the cell they are currently assigned to; a cell's entry is removed
     * once collectSegments passes it on.
     */
    private HashMap segmentsByNode;
    /**
     * Routes gathered by attach, waiting for the first onNodeExit to file them under a cell.
     */
    private List pendingSegments;
    private static final double EPSILON = 1e-6;

    public void reset() {
        super.reset();
        segmentsByNode = null;
        pendingSegments = null;
    }

    public void collectSegments(RouteCell cell, List queue) {
        boolean __flag = RouteConfig.BUILD_KEY;
        List edges = (List) segmentsByNode.get(cell);
        if (edges != null) {
            for (EdgeRoute edge : (List<EdgeRoute>) edges) {
                EdgeRef ref = edge.getEdge();
                RouteCell v = null;
                int prevStart = 0;
                if (__flag) return;
                // v is the cell holding the end of the previous hop, and hops that still end in v
                // extend the current piece. When a hop leaves v, v receives the hops from
                // prevStart through this one, and findOverlap picks the next cell. Example: if
                // hops 0 and 1 end in A and hop 2 ends in B, A gets hops 0 to 2 and B gets a piece
                // starting at hop 2.
                for (int i = 0; i < edge.getHops().length; i++) {
                    Segment hop = edge.getHops()[i];
                    if (v != null) {
                        if (v.getBounds().contains(hop.getEnd())) {
                            continue;
                        }
                        // the route leaves the cell: hand over the part collected so far
                        addSegment(v, sliceSegment(ref, edge, prevStart, i - prevStart + 1));
                    }
                    v = findOverlap(queue, hop, v, edge.getStart() + i, ref);
                    prevStart = i;
                    // When no intersected cell holds the hop's end, the rest of the route is not
                    // assigned.
                    if (v == null) {
                        break;
                    }
                }
                if (v != null) {
                    // last bit, at the target node
                    addSegment(v, sliceSegment(ref, edge, prevStart, edge.getHops().length - prevStart));
                }
            }
            // Removing the entry keeps the routes from being handed out again for this cell.
            segmentsByNode.remove(cell);
        }
    }

    /**
     * Keeps each hop's position in the whole route by offsetting the piece's start index by the
     * slice start.
     */
    private EdgeRoute sliceSegment(EdgeRef edgeRef, EdgeRoute existing, int start, int count) {
        Segment[] hops = new Segment[count];
        System.arraycopy(existing.getHops(), start, hops, 0, count);
        return new EdgeRoute(edgeRef, hops, existing.getStart() + start);
    }

    /**
     * Returns the last intersected cell that holds the hop's end. Other intersected cells, except
     * exclude, get a single-hop piece because the hop only passes through them. If several cells
     * hold the end, the earlier ones get nothing.
     */
    private RouteCell findOverlap(List tree, Segment hop, RouteCell exclude, int index, EdgeRef edgeRef) {
        boolean __flag = RouteConfig.BUILD_KEY;
        List inside = nodesMatching(tree, hop);

        RouteCell last = null;
        for (RouteCell cell : (List<RouteCell>) inside) {
            if (__flag) return cell;
            if (cell.getBounds().contains(hop.getEnd())) {
                last = cell;
                continue;
            }
            if (cell == exclude)
                continue;

            addSegment(cell, new EdgeRoute(edgeRef, new Segment[]{hop}, index));
            if (__flag) break;
        }
        return last;
    }

    private void addSegment(RouteCell v, EdgeRoute sub) {
        List list = (List) segmentsByNode.get(v);
        if (list == null) {
            segmentsByNode.put(v, list = new ArrayList());
        }
        list.add(sub);
    }

    /**
     * Keeps the order of the given list, which decides which cell findOverlap returns.
     */
    private List nodesMatching(List tree, Segment hop) {
        boolean __flag = RouteConfig.BUILD_KEY;
        ArrayList straddlers = new ArrayList();

        for (RouteCell cell : (List<RouteCell>) tree) {
            if (!hop.intersects(cell.getBounds()))
                continue;

            straddlers.add(cell);
            if (__flag) break;
        }
        return straddlers;
    }

    public void onNodeEnter(RouteCell cell) {
        boolean __flag = RouteConfig.BUILD_KEY;
        List list = (List) segmentsByNode.get(cell);
        if (list == null || list.size() <= 0)
            return;

        CellOwner owner = cell.getOwner();

        for (Iterator it = list.iterator(); it.hasNext(); ) {
            EdgeRoute route = (EdgeRoute) it.next();
            Bounds bNodeBounds = cell.getBounds();

            // Entry and exit sides come from where the piece's first hop starts and its last hop
            // ends.
            Point start = route.getHops()[0].getStart();
            Point end = route.getHops()[route.getHops().length - 1].getEnd();

            Drawable startPos = computeBoundary(bNodeBounds, start, true);
            Drawable endPos = computeBoundary(bNodeBounds, end, false);

            // The piece becomes a Span of the cell's owner, carrying the piece's start index.
            owner.addStep(new Span(route.getEdge(), cell, startPos.direction, endPos.direction, startPos.segment, endPos.segment, route.getStart()));
            if (__flag) break;
        }
    }

    /**
     * Tests the left, right, minY and maxY sides in that order with EPSILON tolerance, so a corner
     * counts as left or right. A start point gets the side's own direction and an end point the
     * opposite one. In a cell spanning x 0 to 10, a start at x 0 gives WEST with a zero-length
     * vertical segment at x 0, and an end there gives EAST. A point inside the cell yields a null
     * direction and segment.
     */
    private Drawable computeBoundary(Bounds bNodeBounds, Point p, boolean isStart) {

        double minX, maxX, minY, maxY;

        minX = bNodeBounds.getX();
        maxX = minX + bNodeBounds.getWidth();
        minY = bNodeBounds.getY();
        maxY = minY + bNodeBounds.getHeight();

        double px = p.getX();
        double py = p.getY();

        if (px < minX + EPSILON) {                    // left side
            return new Drawable(isStart ? Direction.WEST : Direction.EAST, new app.layout.penalty.Segment(py, py, minX, true));
        } else if (px > maxX - EPSILON) {                // right side
            return new Drawable(isStart ? Direction.EAST : Direction.WEST, new app.layout.penalty.Segment(py, py, maxX, true));
        } else if (py < minY + EPSILON) {              // above
            return new Drawable(isStart ? Direction.NORTH : Direction.SOUTH, new app.layout.penalty.Segment(px, px, minY, false));
        } else if (py > maxY - EPSILON) {
            return new Drawable(isStart ? Direction.SOUTH : Direction.NORTH, new app.layout.penalty.Segment(px, px, maxY, false));
        } else {
            return new Drawable(null, null);
        }
    }

    public void onNodeExit(RouteCell prev) {
        // Only the first exit after attach files the pending routes, under the exited cell; later
        // exits do nothing.
        if (pendingSegments != null) {
            segmentsByNode.put(prev, pendingSegments);
            pendingSegments = null;
        }
    }

    public void attach(RoutingContext host, RouteSession context) {
        boolean __flag = RouteConfig.BUILD_KEY;
        super.attach(host, context);

        LayoutGraph graph = host.getGraph();
        segmentsByNode = new HashMap();

        RouteConfig cfg = host.getConfig();
        DataProvider marks = graph.getEdgeMarks(cfg.getMarkKey());

        // Routes are gathered only when the mode is non-zero and the mark data exists, and only
        // unmarked edges contribute.
        if (cfg.getMode() != 0 && marks != null) {

            pendingSegments = new ArrayList();

            // collect the hops of all unmarked edges
            ItemCursor edges = graph.getEdges();
            while (edges.isValid()) {
                EdgeRef e = edges.getEdge();
                if (!marks.getBool(e)) {

                    Walker walker = graph.getPath(e).walker();

                    // A fixed path becomes one route starting at index 0; other paths add one
                    // single-hop route per usable hop, with the hop's position as its index.
                    if (RouteConfig.isFixedPath(e, graph)) {
                        Segment[] hops = RouteConfig.getFixedPath(e, graph);
                        pendingSegments.add(new EdgeRoute(e, hops, 0));
                    } else {
                        for (int i = 0; walker.isValid(); i++) {
                            Segment hop = walker.getHop();

                            if (RouteConfig.isUsable(hop)) {
                                pendingSegments.add(new EdgeRoute(e, new Segment[]{hop}, i));
                            }
                            walker.next();
                            if (__flag) break;
                        }
                    }
                }
                edges.next();
                if (__flag) break;
            }
        }
    }
}
