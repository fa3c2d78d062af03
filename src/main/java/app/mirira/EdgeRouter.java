/*
 * Routes self-loop edges in a layered layout: routeEdges hides each self-loop and queues it in
 * pending, assignSides gives each queued edge a route on its source node and files it into side
 * lists, and routeGraph walks the layers, places free port points from those lists and has
 * PortRealizer compute bends with the node moved to the origin. applyOffsets then shifts the bends
 * by the source node's position. The routes map, keyed by node, and the pending selection are the
 * state these steps share, and side resolution may also write a fixed candidate's offset into the
 * graph.
 */
package app.mirira;

import app.graph.DataProvider;
import app.graph.EdgeRef;
import app.graph.ItemCursor;
import app.graph.EdgeSelection;
import app.graph.ListCell;
import app.graph.ModelNode;
import app.geom.Border;
import app.geom.Point;
import app.geom.Segment;
import app.geom.SegmentPath;
import app.layout.Bounds;
import app.layout.EdgeShape;
import app.layout.LabelData;
import app.layout.LabelPlacement;
import app.layout.LayoutGraph;
import app.layout.PlacementDescriptor;
import app.layout.PortCandidate;
import app.layout.layered.RouteKeys;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class EdgeRouter {

    private final NodeSource nodeSource;
    private final PortFinder portFinder;
    /**
     * Edges waiting to be routed; addEdge appends and no method here removes entries, so unmarkAll
     * and every later phase see each edge ever added.
     */
    private EdgeSelection pending;
    private double spacing = 15;
    private double margin = 10;
    /**
     * Handed to PortRealizer and used by pickCandidate to read candidate offsets and constraints.
     */
    private final byte mode;
    private final int limit;
    /**
     * One PortRoute per source node, created on demand by routeFor; hasRoute tells routeGraph
     * which nodes have work.
     */
    private Map routes = new HashMap();

    public EdgeRouter(byte unifyMode, int limit, NodeSource nodeSource,
            PortFinder portFinder) {
        this.nodeSource = nodeSource;
        this.portFinder = portFinder;
        pending = new EdgeSelection();
        this.mode = unifyMode;
        this.limit = limit;
    }

    public void routeEdges(LayoutGraph graph) {
        EdgeRef e;
        ItemCursor edgesP;

        // the first step is to find the edges that need routing
        edgesP = graph.edges();
        // Only self-loops are queued; every other edge is left as it is in the graph.
        while (edgesP.ok()) {
            e = edgesP.current();
            if (e.isSelfLoop()) {
                addEdge(graph, e);
            }
            edgesP.advance();
        }
    }

    public void addEdge(LayoutGraph graph, EdgeRef e) {
        // keep the edge out of the graph while it waits for routing
        if (graph.contains(e)) 
            graph.hide(e);
        // remember the edge for the later phases
        pending.add(e);
    }

    /**
     * Restores an edge that addEdge hid; a visible edge is left as is, and the edge stays in
     * pending either way.
     */
    public void unmarkEdge(LayoutGraph graph, EdgeRef e) {
        if (!graph.contains(e))
            graph.unhide(e);
    }

    public void unmarkAll(LayoutGraph graph) {
        ListCell e;

        // Walks the pending list directly without clearing it, so the same edges stay queued for
        // the later phases.
        e = pending.firstCell();
        while (e != null) {
            unmarkEdge(graph, (EdgeRef) e.info());
            e = e.next();
        }
    }

    public PortRoute routeFor(LayoutGraph graph, ModelNode n) {
        PortRoute route;

        // Creates the node's route on first request and caches it, so later calls for the same
        // node return the same object and share its edge and side lists.
        route = (PortRoute) routes.get(n);
        if (route == null) {
            route = new PortRoute(new PortRouteSource(n, graph, nodeSource));
            routes.put(n, route);
        }

        return route;
    }

    /**
     * Unlike routeFor this never creates a route, so nodes without queued edges can be skipped.
     */
    public boolean hasRoute(ModelNode n) {
        return routes.containsKey(n);
    }

    public void assignSides(LayoutGraph graph, LabelLookup lookup) {

        ListCell edgesP = this.pending.firstCell();
        while (edgesP != null) {
            EdgeRef e = (EdgeRef) edgesP.info();
            // A hidden edge is unhidden for this step and hidden again at the end, leaving its
            // visibility as it was.
            boolean wasVisible = graph.contains(e);
            if (!wasVisible) 
                graph.unhide(e);
            PortRoute route = routeFor(graph, e.source());
            // Every queued edge joins its source node's route, whether or not a side list is
            // chosen below.
            route.addEdge(e);

            LabelData srcLabel = resolveSourceSide(graph, lookup, e);
            LabelData tgtLabel = resolveTargetSide(graph, lookup, e);
            boolean assignSrc = !srcLabel.isStrong();
            boolean assignTgt = !tgtLabel.isStrong();
            int srcSide = SideIndex.of(srcLabel.getSide(), 2);
            int tgtSide = SideIndex.of(tgtLabel.getSide(), 0);
            // Addition binds tighter than &, so this is (4 + tgtSide - srcSide) & 3: for side
            // indices 0 to 3 the 4 keeps the sum positive and the result is the difference modulo
            // 4, e.g. src 3, tgt 0 gives 5 & 3 = 1 and src 0, tgt 3 gives 7 & 3 = 3.
            int relSide = 4 + tgtSide - srcSide & 3;
            // Strong sides are not filed into any side list.
            if (assignSrc || assignTgt) {
                if (assignSrc) {
                    // Differences 1 and 2 file the source end clockwise and 3 counterclockwise;
                    // the target end below uses the opposite direction, and 0 files both ends on
                    // their own side's same-side list.
                    switch (relSide) {
                    case 1:
                    case 2:
                        route.clockwise(srcSide).addEdge(e);
                        break;
                    case 3:
                        route.counterClockwise(srcSide).addEdge(e);
                        break;
                    case 0:
                        route.sameSide(srcSide).addEdge(e);
                    }
                }
                if (assignTgt) {
                    switch (relSide) {
                    case 1:
                    case 2:
                        route.counterClockwise(tgtSide).addEdge(e);
                        break;
                    case 3:
                        route.clockwise(tgtSide).addEdge(e);
                        break;
                    case 0:
                        route.sameSide(tgtSide).addEdge(e);
                    }
                }
            }
            if (!wasVisible) 
                graph.hide(e);
            edgesP = edgesP.next();
        }
    }

    public void routeGraph(LayoutGraph graph, NodeOrder o,
            LabelLookup lookup) {
        ListCell nodeCell;
        ListCell edgeCell;
        SideComparator comp;
        EdgeRef e;
        boolean wasVisible;
        Bounds cs;
        NodePorts config;

        // create some accessors for line routing
        SourceSideAccessor srcSider = new SourceSideAccessor(this, graph,
                lookup);
        TargetSideAccessor tgtSider = new TargetSideAccessor(this, graph,
                lookup);
        CornerAccessor cornerer = new CornerAccessor(this, lookup);
        PortAccessor porter = new PortAccessor(this, lookup);
        NodeAccessor noder = new NodeAccessor(this, lookup);
        MarginAccessor marginer = new MarginAccessor(this, lookup);
        OffsetAccessor offseter = new OffsetAccessor(this, lookup);
        LabelAccessor labeler = new LabelAccessor(this, lookup);

        // during line routing I use the following keys to store special data
        graph.addDataProvider(PortRealizer.SOURCE_SIDE, noder);
        graph.addDataProvider(PortRealizer.NODE, porter);
        graph.addDataProvider(PortRealizer.MARGIN, marginer);
        graph.addDataProvider(PortRealizer.CORNER, cornerer);
        graph.addDataProvider(PortRealizer.OFFSET, offseter);
        graph.addDataProvider(PortRealizer.LABEL, labeler);

        // The finally block removes all six providers registered above, so none stays on the graph
        // after this call, even when routing throws.
        try {

            // create a port line realizer that will calculate port locations
            PortRealizer realizer;
            Border[] obstacleBuf;
            Point p;

            // One buffer of four borders is refilled for each node; as addRectangle shows, slots 0
            // and 2 take x-intervals at the smallest and largest y, slots 3 and 1 take y-intervals
            // at the smallest and largest x.
            obstacleBuf = new Border[4];
            realizer = new PortRealizer(this.spacing, margin);
            realizer.setLabelLookup(lookup);
            realizer.setMode(this.mode);
            realizer.setLimit(this.limit);
            comp = new SideComparator(this, graph, lookup);
            p = null;

            // Nodes are handled layer by layer in NodeOrder's order; only nodes that already have
            // a route, as assignSides creates for each queued edge's source, are processed.
            for (int i = 0; i < o.layerCount(); i++) {
                nodeCell = o.getLayer(i).getNodes().firstCell();
                while (nodeCell != null) {
                    ModelNode n = (ModelNode) nodeCell.info();
                    cs = graph.getBounds(n);
                    if (hasRoute(n)) {
                        PortRoute route = routeFor(graph, n);
                        // Sorting with SideComparator fixes the order in which the edges take
                        // offsets and are handed to the realizer.
                        route.edges().sort(comp);
                        if (route.edges().size() >= 1) {
                            double ox, oy;

                            // The node is moved to the origin so borders, port points and bends
                            // are computed relative to it; the saved position is put back after
                            // routing, and applyOffsets later adds it to the bends.
                            ox = cs.getX();
                            oy = cs.getY();
                            cs.setLocation(0, 0);

                            config = lookup.portsFor(n);
                            // Only type 0 port configurations get obstacle borders; otherwise all
                            // four slots are null and addSegment and addRectangle skip them.
                            if (config.getType() == 0) {
                                for (int j = 0; j < 4; j++) 
                                    obstacleBuf[j] = config.createBorder(j, cs);
                            } else
                                for (int j = 0; j < 4; j++)
                                    obstacleBuf[j] = null;

                            for (edgeCell = route.firstEdge(); edgeCell != null; edgeCell = edgeCell
                                    .next()) {
                                e = (EdgeRef) edgeCell.info();

                                wasVisible = graph.contains(e);
                                if (!wasVisible)
                                    graph.unhide(e);

                                LabelData srcLabel = resolveSourceSide(graph, lookup, e);
                                LabelData tgtLabel = resolveTargetSide(graph, lookup, e);
                                // Same side resolution and difference as in assignSides, so each
                                // free end takes its point from the side list the edge was filed
                                // into there.
                                int srcSide = SideIndex.of(srcLabel.getSide(), 2);
                                int tgtSide = SideIndex.of(tgtLabel.getSide(), 0);
                                int relSide = 4 + tgtSide - srcSide & 3;
                                Point src = null;
                                Point tgt = null;

                                if (!srcLabel.isStrong()) {
                                    SideList ln;
                                    switch (relSide) {
                                    case 0:
                                        ln = route.sameSide(srcSide);
                                        // Each point comes from the chosen list's nextOffset with
                                        // 0 as second argument; differences 1 and 2 share the
                                        // clockwise list for the source end.
                                        src = ln.pointAt(ln.nextOffset(), 0);
                                        break;
                                    case 1:
                                        src = route.clockwise(srcSide).pointAt(
                                                route.clockwise(srcSide).nextOffset(),
                                                0);
                                        break;
                                    case 2:
                                        src = route.clockwise(srcSide).pointAt(
                                                route.clockwise(srcSide).nextOffset(),
                                                0);
                                        break;
                                    case 3:
                                        src = route.counterClockwise(srcSide).pointAt(
                                                route.counterClockwise(srcSide).nextOffset(),
                                                0);
                                    }

                                    // Only ends whose side is not strong get an explicit point
                                    // here.
                                    graph.setSourcePoint(e, src);
                                }

                                if (!tgtLabel.isStrong()) {
                                    SideList ln;
                                    switch (relSide) {
                                    case 0:
                                        ln = route.sameSide(tgtSide);
                                        tgt = ln.pointAt(ln.nextOffset(), 0);
                                        break;
                                    case 1:
                                        tgt = route.counterClockwise(tgtSide).pointAt(
                                                route.counterClockwise(tgtSide).nextOffset(),
                                                0);
                                        break;
                                    case 2:
                                        tgt = route.counterClockwise(tgtSide).pointAt(
                                                route.counterClockwise(tgtSide).nextOffset(),
                                                0);
                                        break;
                                    case 3:
                                        tgt = route.clockwise(tgtSide).pointAt(
                                                route.clockwise(tgtSide).nextOffset(),
                                                0);
                                    }

                                    graph.setTargetPoint(e, tgt);
                                }

                                if (!wasVisible)
                                    graph.hide(e);
                            }

                            // The realizer routes all of this node's edges in one call, with the
                            // side accessors, the obstacle borders and the providers registered
                            // above.
                            realizer.realize(graph, n, route.firstEdge(),
                                    srcSider, tgtSider, obstacleBuf,
                                    portFinder, nodeSource);

                            // Each routed edge is then written into the borders: its path from the
                            // source location through every bend to the target location, followed
                            // by its labels.
                            for (edgeCell = route.firstEdge(); edgeCell != null; edgeCell = edgeCell
                                    .next()) {
                                EdgeShape sp;

                                e = (EdgeRef) edgeCell.info();
                                sp = graph.getShape(e);
                                p = graph.getSourceLocation(e);

                                // add the segments of the routed edge to the
                                // obstacle borders
                                for (int j = 0; j < sp.pointCount(); j++) {
                                    Point next;
                                    next = sp.getPoint(j);
                                    addSegment(obstacleBuf, p, next);
                                    p = next;
                                }
                                addSegment(obstacleBuf, p, graph.getTargetLocation(e));
                                addLabelObstacles(obstacleBuf, graph, e, lookup);
                            }

                            // Puts the node back at the position saved before routing.
                            cs.setLocation(ox, oy);
                        }
                    }
                    nodeCell = nodeCell.next();
                }
            }
        } finally {
            graph.removeDataProvider(PortRealizer.SOURCE_SIDE);
            graph.removeDataProvider(PortRealizer.NODE);
            graph.removeDataProvider(PortRealizer.MARGIN);
            graph.removeDataProvider(PortRealizer.CORNER);
            graph.removeDataProvider(PortRealizer.OFFSET);
            graph.removeDataProvider(PortRealizer.LABEL);
        }
    }

    /**
     * Records one path segment in the four borders. For an axis-parallel segment, min and max hold
     * the x span and base and thickness the y span: (0,5) to (10,5) gives min 0, max 10, base and
     * thickness 5, so it counts as horizontal and slots 0 and 2 get 0..10 at y 5. A zero-length
     * segment is not horizontal and lands in slots 3 and 1.
     */
    private static void addSegment(Border[] obstacleBuf, Point p, Point next) {
        boolean horizontal;
        double min, max;
        double base, thickness;

        // if a the segment is horizontal or vertical, don't worry
        // about finding the reduced rectangle
        if (p.x == next.x || p.y == next.y) {
            min = Math.min(p.x, next.x);
            max = Math.max(p.x, next.x);
            base = Math.min(p.y, next.y);
            thickness = Math.max(p.y, next.y);
            horizontal = (max - min > thickness - base);

            if (horizontal) {
                if (obstacleBuf[0] != null)
                    obstacleBuf[0].addMin(min, max, base);
                if (obstacleBuf[2] != null)
                    obstacleBuf[2].addMax(min, max, thickness);
            } else {
                if (obstacleBuf[3] != null)
                    obstacleBuf[3].addMin(base, thickness, min);
                if (obstacleBuf[1] != null)
                    obstacleBuf[1].addMax(base, thickness, max);
            }
            return;
        }

        // A diagonal segment is added twice as a Border, once ordered by x for slots 0 and 2 and
        // once ordered by y for slots 3 and 1; min and max are the y values at the lower and
        // higher x, not sorted, so (10,0) to (0,4) gives base 0, thickness 10, min 4, max 0.
        boolean posSegs = p.x < next.x;

        base = posSegs ? p.x : next.x;
        thickness = posSegs ? next.x : p.x;
        min = posSegs ? p.y : next.y;
        max = posSegs ? next.y : p.y;

        Border e = new Border(base, thickness, min, max);
        if (obstacleBuf[0] != null)
            obstacleBuf[0].addMinSegment( e);
        if (obstacleBuf[2] != null)
            obstacleBuf[2].addMaxSegment( e);

        posSegs = p.y < next.y;

        base = posSegs ? p.y : next.y;
        thickness = posSegs ? next.y : p.y;
        min = posSegs ? p.x : next.x;
        max = posSegs ? next.x : p.x;

        e = new Border(base, thickness, min, max);
        if (obstacleBuf[3] != null)
            obstacleBuf[3].addMinSegment( e);
        if (obstacleBuf[1] != null)
            obstacleBuf[1].addMaxSegment( e);
    }

    /**
     * Adds one rectangle per edge label beside a single inner segment of the edge path; nodeIsSrc
     * depends only on the edge and its path, so it is the same for every label.
     */
    private void addLabelObstacles(Border[] obstacleBuf, LayoutGraph graph,
            EdgeRef e, LabelLookup lookup) {
        SegmentPath line;
        LabelPlacement[] labels;

        line = graph.getPath(e);
        labels = this.portFinder.getLabels(graph, e);
        if (labels == null)
            return;
        for (int i = 0; i < labels.length; i++) {
            LabelPlacement label;
            PlacementDescriptor descriptor;
            boolean nodeIsSrc;

            label = labels[i];
            descriptor = label.getDescriptor();
            nodeIsSrc = this.portFinder.isSourceSide(e, line,
                    lookup);
            // Labels at or near the source scan inner segments forward, others backward, taking
            // the first horizontal one when nodeIsSrc is true and the first vertical one
            // otherwise. The first and last segments are never used, so a path of fewer than three
            // segments adds nothing and a path of three tries only segment 1.
            if (descriptor.isAtSource() || descriptor.isNearSource()) {
                for (int j = 1; j < line.segmentCount() - 1; j++) {
                    Segment segment;
                    
                    segment = line.segment(j);
                    if (segment.isHorizontal() && nodeIsSrc || segment.isVertical() && !nodeIsSrc) {
                        addLabelSegments(obstacleBuf, label, descriptor, segment);
                        break;
                    }
                }
            } else {
                for (int j = line.segmentCount() - 2; j > 0; j--) {
                    Segment segment;

                    segment = line.segment(j);
                    if (segment.isHorizontal() && nodeIsSrc || segment.isVertical() && !nodeIsSrc) {
                        addLabelSegments(obstacleBuf, label, descriptor, segment);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Turns a label into an axis-aligned rectangle beside or across the segment. sForward and
     * tForward tell whether the segment runs toward larger x and larger y, and the rectangle
     * always starts at the endpoint with the smaller coordinate along the segment.
     */
    private static void addLabelSegments(Border[] obstacleBuf,
            LabelPlacement label, PlacementDescriptor descriptor, Segment edgeLine) {
        Point src, tgt;
        boolean sForward, tForward;
        double margin, breadth;
        double len;

        if (edgeLine == null)
            return;
        src = edgeLine.getStart();
        tgt = edgeLine.getEnd();
        sForward = src.getX() < tgt.getX();
        tForward = src.getY() < tgt.getY();

        // Labels on the edge are centered across it: a horizontal segment from (20,5) to (0,5)
        // with label height 4 gives a 20 by 4 rectangle at (0,3); vertical segments use the label
        // width instead.
        if (descriptor.isOnEdge()) {
            if (edgeLine.isHorizontal()) {
                breadth = label.getHeight();
                len = Math.abs(edgeLine.getDeltaX());
                if (sForward)
                    addRectangle(obstacleBuf, src.getX(), src.getY() - breadth * 0.5,
                            len, breadth);
                else
                    addRectangle(obstacleBuf, tgt.getX(), tgt.getY() - breadth * 0.5,
                            len, breadth);
                return;
            }

            margin = label.getWidth();
            len = Math.abs(edgeLine.getDeltaY());
            if (tForward)
                addRectangle(obstacleBuf, src.getX() - margin * 0.5, src.getY(),
                        margin, len);
            else
                addRectangle(obstacleBuf, tgt.getX() - margin * 0.5, tgt.getY(), margin,
                        len);

            return;
        }

        // Off-edge labels add their distance to the edge, clamped at 0, to the breadth. Sides
        // follow the direction of travel: on a horizontal segment running toward larger x, a left
        // label lies on the smaller-y side, and reversing the segment or choosing right flips it.
        margin = Math.max(0, descriptor.getDistanceToEdge());
        if (edgeLine.isHorizontal()) {
            breadth = label.getHeight() + margin;
            len = Math.abs(edgeLine.getDeltaX());
            if (descriptor.isLeftOfEdge()) {
                if (sForward)
                    addRectangle(obstacleBuf, src.getX(), src.getY() - breadth, len,
                            breadth);
                else
                    addRectangle(obstacleBuf, tgt.getX(), tgt.getY(), len, breadth);
            } else {
                if (sForward)
                    addRectangle(obstacleBuf, src.getX(), src.getY(), len, breadth);
                else
                    addRectangle(obstacleBuf, tgt.getX(), tgt.getY() - breadth, len,
                            breadth);
            }
            return;
        }

        // On a vertical segment running toward larger y, a left label lies on the larger-x side.
        // Only left and right descriptors add a rectangle here, whereas on horizontal segments
        // every label that is not left takes the right-hand branch.
        len = Math.abs(edgeLine.getDeltaY());
        breadth = label.getWidth() + margin;
        if (descriptor.isLeftOfEdge()) {
            if (tForward)
                addRectangle(obstacleBuf, src.getX(), src.getY(), breadth, len);
            else
                addRectangle(obstacleBuf, tgt.getX() - breadth, tgt.getY(), breadth, len);
        } else {
            if (descriptor.isRightOfEdge()) {
                if (tForward)
                    addRectangle(obstacleBuf, src.getX() - breadth, src.getY(),
                            breadth, len);
                else
                    addRectangle(obstacleBuf, tgt.getX(), tgt.getY(), breadth, len);
            }
        }
    }

    // add a axis aligned rectangle to the segments
    private static void addRectangle(Border[] buf, double x,
            double y, double width, double height) {
        // Each slot gets the rectangle edge on its side: slot 0 the x-span at y, slot 1 the y-span
        // at x + width, slot 2 the x-span at y + height, slot 3 the y-span at x.
        if (buf[0] != null)
            buf[0].addMin(x, x + width, y);
        if (buf[1] != null)
            buf[1].addMax(y, y + height, x + width);
        if (buf[2] != null)
            buf[2].addMax(x, x + width, y + height);
        if (buf[3] != null)
            buf[3].addMin(y, y + height, x);
    }

    /**
     * Adds the source node's position to the bends of each visible queued edge, undoing the move
     * to the origin in routeGraph. Hidden edges are skipped, end points are not touched, and a
     * second call would shift the bends again.
     */
    public void applyOffsets(LayoutGraph graph, NodeOrder o,
            LabelLookup lookup) {
        ListCell edgeCell;
        double ox, oy;

        edgeCell = this.pending.firstCell();
        while (edgeCell != null) {
            EdgeRef e;

            e = (EdgeRef) edgeCell.info();
            if (graph.contains(e)) {
                EdgeShape sp;
                Bounds cs;

                sp = graph.getShape(e);
                cs = graph.getBounds(e.source());
                ox = cs.getX();
                oy = cs.getY();
                for (int j = 0; j < sp.pointCount(); j++) {
                    Point p;

                    p = sp.getPoint(j);
                    sp.setPoint(j, p.x + ox, p.y + oy);
                }
            }
            edgeCell = edgeCell.next();
        }
    }

    /**
     * Takes the explicit source constraint or else the cheapest candidate. When that is missing or
     * any-side, a side is derived from the target end: byte 8 if it is at east or west, byte 2
     * otherwise, with the first label's strength (false when it was null). E.g. no source
     * constraint, no candidates and a target constraint at east give LabelData.create(8, false).
     * If the target end passes none of the tests, the first label, possibly null, is returned.
     */
    final LabelData resolveSourceSide(LayoutGraph graph,
            LabelLookup lookup, EdgeRef e) {
        LabelData label;
        LabelInfo info;

        info = lookup.infoFor(e);
        if (info.getSourceConstraint() != null) {
            label = info.getSourceConstraint();
        } else {
            // pickCandidate may write a fixed candidate's offset into the graph, so resolving one
            // end's side can set offsets at either end.
            label = pickCandidate(e, info,
                    graph, true);
        }
        if (label == null || label.isAnySide()) {
            boolean strong = label != null && label.isStrong();
            LabelData other;
            if (info.getTargetConstraint() != null) {
                other = info.getTargetConstraint();
            } else {

                // otherwise the side follows from the best candidate
                // at the target end
                other = pickCandidate(e, info,
                        graph, false);
            }
            if (other == null || other.isAnySide()) {
                return LabelData.create((byte) 2, strong);
            } else if (other.isAtEast()) {
                return LabelData.create((byte) 8, strong);
            } else if (other.isAtNorth()) {
                return LabelData.create((byte) 2, strong);
            } else if (other.isAtWest()) {
                return LabelData.create((byte) 8, strong);
            } else if (other.isAtSouth()) {
                return LabelData.create((byte) 2, strong);
            }
        }

        return label;
    }

    LabelData pickCandidate(EdgeRef e, LabelInfo info, LayoutGraph graph, boolean src) {
        Collection placements; 
        PortCandidate placement, currentBest; 
        
        placements = src ? info.getSourceCandidates() : info.getTargetCandidates();
        // No candidates at the chosen end gives null, which the resolve methods treat like an
        // any-side result.
        if (placements == null || placements.isEmpty()) 
            return null;

        currentBest = null;
        for (Iterator lItr = placements.iterator(); lItr.hasNext();) {
            placement = (PortCandidate) lItr.next();
            // prefer lower costs and, on equal costs, candidates that are not fixed
            if (currentBest != null && !(placement.getCost() < currentBest.getCost())
                    && (placement.getCost() != currentBest.getCost() || placement.isFixed()
                            || !currentBest.isFixed()))
                continue;
            // For costs 3 fixed, 3 free, 2 fixed, 2 free in that order, the free 3 replaces the
            // fixed 3, the fixed 2 wins on lower cost, then the free 2 replaces it; among equal
            // costs with the same fixedness the earliest candidate stays.
            currentBest = placement;
        }

        // A fixed winner also stores its mode-specific offset as the edge's source or target
        // offset before it is turned into a constraint.
        if (currentBest.isFixed()) {
            double ox, oy;
            ox = currentBest.getXOffset(mode);
            oy = currentBest.getYOffset(mode);
            if (src)
                graph.setSourceOffset(e, new Point(ox, oy));
            else 
                graph.setTargetOffset(e, new Point(ox, oy));
        }

        return currentBest.toConstraint(mode);
    }

    /**
     * Mirrors resolveSourceSide with the ends swapped, deriving byte 4 when the source end is at
     * east or west and byte 1 otherwise.
     */
    final LabelData resolveTargetSide(LayoutGraph graph,
            LabelLookup lookup, EdgeRef e) {
        LabelData label;
        LabelInfo info;

        info = lookup.infoFor(e);
        if (info.getTargetConstraint() != null) {
            label = info.getTargetConstraint();
        } else {
            label = pickCandidate(e, info,
                    graph, false);
        }

        if (label == null || label.isAnySide()) {
            boolean strong = label != null && label.isStrong();
            LabelData other;
            if (info.getSourceConstraint() != null) {
                other = info.getSourceConstraint();
            } else {
                other = pickCandidate(e, info,
                        graph, true);
            }
            if (other == null || other.isAnySide()) {
                return LabelData.create((byte) 1, strong);
            } else if (other.isAtEast()) {
                return LabelData.create((byte) 4, strong);
            } else if (other.isAtNorth()) {
                return LabelData.create((byte) 1, strong);
            } else if (other.isAtWest()) {
                return LabelData.create((byte) 4, strong);
            } else if (other.isAtSouth()) {
                return LabelData.create((byte) 1, strong);
            }
        }

        return label;
    }

    public void setSpacing(double s) {
        this.spacing = s;
    }

    public double getMargin() {
        return margin;
    }

    public void setMargin(double m) {
        this.margin = m;
    }

    /**
     * Gives every queued edge a default constraint at each end that has none or an any-side one:
     * byte 2 at the source and byte 1 at the target, using the same two LabelData values, created
     * once, for all edges.
     */
    void applyDefaults(LabelLookup lookup, SideSetter setter) {
        LabelData srcLabel = LabelData.forSide((byte) 2);
        LabelData tgtLabel = LabelData.forSide((byte) 1);
        LabelInfo info;

        ItemCursor edges = pending.cursor();
        while (edges.ok()) {
            EdgeRef e;

            e = edges.current();
            info = lookup.infoFor(e);
            if (info.getSourceConstraint() == null || info.getSourceConstraint().isAnySide())
                setter.setConstraint(e, true, srcLabel);
            if (info.getTargetConstraint() == null || info.getTargetConstraint().isAnySide())
                setter.setConstraint(e, false, tgtLabel);
            edges.advance();
        }
    }

    /**
     * Hides queued edges that are visible and whose source node is marked under RouteKeys.MARKED;
     * without that provider nothing changes.
     */
    void unmarkFlagged(LayoutGraph graph) {
        DataProvider markings = graph.getDataProvider(RouteKeys.MARKED);
        if (markings == null)
            return;

        ItemCursor edges = pending.cursor();
        while (edges.ok()) {
            EdgeRef e;
            e = edges.current();
            if (graph.contains(e) && markings.getBool( e.source()))
                graph.hide(e);
            edges.advance();
        }
    }

    /**
     * Does the opposite of unmarkFlagged: unhides hidden queued edges whose source node is marked,
     * and does nothing without the provider.
     */
    void markFlagged(LayoutGraph graph) {
        DataProvider markings = graph.getDataProvider(RouteKeys.MARKED);
        if (markings == null)
            return;

        ItemCursor edges = pending.cursor();
        while (edges.ok()) {
            EdgeRef e;

            e = edges.current();
            if (!graph.contains(e) && markings.getBool( e.source()))
                graph.unhide(e);
            edges.advance();
        }
    }

    static double spacingOf(EdgeRouter r) {
        return r.spacing;
    }

    static double marginOf(EdgeRouter r) {
        return r.margin;
    }
}
