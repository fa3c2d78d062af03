/*
 * Computes routes for the routable edges of a LayoutGraph. Every edge is filed under its target
 * node's NodeSides, which holds primary, secondary and tertiary tracks for each side. The
 * constructor gathers the edges. buildRoutes then assigns free ends to tracks by the turn between
 * source side and target side. generatePaths binds each state to its node box, calls layout, and
 * writes free end points and bend points into the edge shapes. updateWires resets the shapes,
 * commitWires passes each edge to the board, and nodeStates lives until release.
 */
package wiring.route;

import app.geom.Point;
import app.graph.ChildIterator;
import app.graph.DataMap;
import app.graph.EdgeRef;
import app.graph.EdgeSelection;
import app.graph.ItemCursor;
import app.graph.ListCell;
import app.graph.ModeCollection;
import app.graph.ModelNode;
import app.layout.DataKeys;
import app.layout.LayoutGraph;
import app.layout.EdgeShape;
import app.layout.LabelData;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Routes the selected edges around the nodes they touch. Each edge is put on
 * tracks kept per side of its node, and the resulting end points and bend
 * points are written into the edge shapes.
 *
 * <p>{@link #buildRoutes()} assigns each edge to the tracks of its node,
 * {@link #trimNode(ModelNode)} queries the track extents of a node, and
 * {@link #generatePaths()} computes the end points and the bends. A node's
 * sides are addressed by an index from 0 to 3 (north, east, south, west).</p>
 */
class WireRouter {

    /* Per-side unit direction vectors, indexed north, east, south, west. */
    private static final double[] DIR_X = {0d, 1d, 0d, -1d};
    private static final double[] DIR_Y = {-1d, 0d, 1d, 0d};

    private double scale;
    private LayoutGraph board;
    private EdgeSelection wires;
    /**
     * Maps each ModelNode to its NodeSides. Entries are added lazily by getNodeState, so a node
     * has one only after some call asked for it.
     */
    private Map nodeStates;
    private RouteHost host;

    /**
     * Handed to each NodeSides when it is created.
     */
    private double spacing = 20d;

    /**
     * Built with this router; buildRoutes uses it to keep each node's edge list ordered.
     */
    private Comparator sorter = new WireSorter(this);


    /**
     * Keeps only edges whose isRoutable() is true, in the order the board's cursor yields them.
     * This selection stays fixed for the router's lifetime.
     */
    public WireRouter(LayoutGraph board, RouteHost host) {
        this.host = host;
        this.board = board;
        wires = new EdgeSelection();
        nodeStates = new HashMap();
        ItemCursor c = board.edges();
        while (c.hasNext()) {
            if (c.current().isRoutable()) {
                wires.add(c.current());
            }
            c.advance();
        }
    }

    /**
     * Only NodeSides created after this call see the new value. States already in nodeStates keep
     * the spacing they were built with.
     */
    public void setSpacing(double spacing) {
        this.spacing = spacing;
    }

    public boolean hasWires() {
        return wires.size() > 0;
    }

    /**
     * Passes each selected edge to board.commitRoute in selection order.
     */
    public void commitWires() {
        ListCell c = wires.head();
        while (c != null) {
            board.commitRoute((EdgeRef) c.value());
            c = c.next();
        }
    }

    /**
     * generatePaths adds points to each shape but never resets one. This method is where each
     * selected edge's route is cleared and its shape reset.
     */
    public void updateWires() {
        ListCell c = wires.head();
        while (c != null) {
            board.clearRoute((EdgeRef) c.value());
            board.edgeShape(c.value()).reset();
            c = c.next();
        }
    }

    /**
     * After this call, every method that reads board, wires or nodeStates throws
     * NullPointerException.
     */
    public void release() {
        board = null;
        wires = null;
        nodeStates = null;
        host = null;
    }

    /**
     * On first use the state is built from the node's current box and the current spacing. Later
     * calls return that same instance.
     */
    public NodeSides getNodeState(ModelNode node) {
        NodeSides state = (NodeSides) nodeStates.get(node);
        if (state == null) {
            state = new NodeSides(this.board.nodeBox(node), spacing);
            nodeStates.put(node, state);
        }
        return state;
    }

    /**
     * Unlike getNodeState, this never creates an entry. generatePaths relies on that to skip nodes
     * that no edge was filed under.
     */
    public boolean hasNodeState(ModelNode node) {
        return nodeStates.containsKey(node);
    }

    /**
     * Every edge is filed under its target node, and the tracks for both of its ends live in that
     * node's NodeSides. An edge with both ends constrained joins only the node's edge list and no
     * track.
     */
    public void buildRoutes() {
        ListCell c = wires.head();
        while (c != null) {
            EdgeRef e = (EdgeRef) c.value();
            NodeSides bs = getNodeState(e.targetNode());
            bs.edges.add(e);
            LabelData bd = sourceLabel(e);
            LabelData bd2 = targetLabel(e);
            boolean sourceFree = !bd.isPresent();
            boolean targetFree = !bd2.isPresent();
            int sourceSide = RouteHost.sideIndex(bd.side(), 2);
            int targetSide = RouteHost.sideIndex(bd2.side(), 0);
            // Precedence makes this 3 & (4 + targetSide - sourceSide), so the result is the
            // clockwise step count from the source side to the target side, in 0..3. For example,
            // sourceSide 3 (west) and targetSide 1 (east) give 3 & 2 = 2, and sourceSide 1 with
            // targetSide 0 gives 3 & 3 = 3.
            int turn = 0x3 & 0x4 + targetSide - sourceSide;
            if (sourceFree || targetFree) {
                // A free source goes to its side's primary track for turn 0, the tertiary track
                // for turns 1 and 2, and the secondary track for turn 3. A free target mirrors
                // this with secondary and tertiary swapped. For example, sourceSide 3 with
                // targetSide 1 (turn 2) puts a free source on tertiary(3) and a free target on
                // secondary(1).
                if (sourceFree) {
                    switch (turn) {
                        default:
                            break;
                        case 3:
                            bs.secondary(sourceSide).edges.add(e);
                            break;
                        case 1:
                        case 2:
                            bs.tertiary(sourceSide).edges.add(e);
                            break;
                        case 0:
                            bs.primary(sourceSide).edges.add(e);
                            break;
                    }
                }
                if (targetFree) {
                    switch (turn) {
                        default:
                            break;
                        case 3:
                            bs.tertiary(targetSide).edges.add(e);
                            break;
                        case 1:
                        case 2:
                            bs.secondary(targetSide).edges.add(e);
                            break;
                        case 0:
                            bs.primary(targetSide).edges.add(e);
                            break;
                    }
                }
            }
            // The list is sorted again after every insertion, so once the loop ends each node's
            // edge list is in sorter order. Track lists are not sorted here.
            bs.edges.sort(sorter);
            c = c.next();
        }
    }

    /**
     * For each edge filed under the node, asks for the extents of the tracks that generatePaths
     * uses for that edge's turn, and for turn 2 also the span of the clockwise neighbour side. The
     * results are not stored here. Called for a node without state, it creates an empty one.
     */
    public void trimNode(ModelNode node) {
        NodeSides bs = getNodeState(node);
        ListCell c = bs.edges.head();
        while (c != null) {
            EdgeRef e = (EdgeRef) c.value();
            LabelData bd = sourceLabel(e);
            LabelData bd2 = targetLabel(e);
            int sourceSide = RouteHost.sideIndex(bd.side(), 2);
            int targetSide = RouteHost.sideIndex(bd2.side(), 0);
            switch (0x3 & 0x4 + targetSide - sourceSide) {
                default:
                    break;
                case 0:
                    bs.primary(sourceSide).extent();
                    break;
                case 1:
                    bs.tertiary(sourceSide).extent();
                    bs.secondary(targetSide).extent();
                    break;
                case 2:
                    bs.tertiary(sourceSide).extent();
                    // 0x3 & sourceSide + 1 steps one side clockwise and wraps, so 3 (west) becomes
                    // 0 (north).
                    bs.spanAt(0x3 & sourceSide + 1);
                    bs.secondary(targetSide).extent();
                    break;
                case 3:
                    bs.secondary(sourceSide).extent();
                    bs.tertiary(targetSide).extent();
                    break;
            }
            c = c.next();
        }
    }

    /**
     * Only nodes that already have a state are processed. Each state is rebound to the node's
     * current box and laid out before any edge reads track positions, so the tracks follow the box
     * as it is at this call.
     */
    public void generatePaths() {
        ChildIterator ni = board.nodes();
        while (ni.hasNext()) {
            ModelNode node = ni.current();
            if (hasNodeState(node)) {
                NodeSides bs = getNodeState(node);
                bs.bind(this.board.nodeBox(node));
                bs.layout();
                // One bend list serves all edges of the node and is cleared at the start of each
                // edge.
                ModeCollection bends = new ModeCollection();
                ListCell c = bs.edges.head();
                while (c != null) {
                    EdgeRef e = (EdgeRef) c.value();
                    bends.clear();
                    LabelData bd = sourceLabel(e);
                    LabelData bd2 = targetLabel(e);
                    int sourceSide = RouteHost.sideIndex(bd.side(), 2);
                    int targetSide = RouteHost.sideIndex(bd2.side(), 0);
                    Point start = null;
                    Point end = null;
                    Point startBend = null;
                    Point endBend = null;
                    int turn = 0x3 & 0x4 + targetSide - sourceSide;
                    // A free end is placed on its track; a fixed end is aligned with the primary track
                    if (!bd.isPresent()) {
                        switch (turn) {
                            case 0: {
                                Track t = bs.primary(sourceSide);
                                start = t.pointAt(t.offset(), 0.0);
                                break;
                            }
                            case 1:
                            case 2: {
                                Track t = bs.tertiary(sourceSide);
                                start = t.pointAt(t.offset(), 0.0);
                                break;
                            }
                            case 3: {
                                Track t = bs.secondary(sourceSide);
                                start = t.pointAt(t.offset(), 0.0);
                                break;
                            }
                            default:
                                break;
                        }
                        // Only a free end is written back to the board, as a point on its track at
                        // that track's offset.
                        this.board.setSourcePoint(e, start);
                    } else {
                        // A fixed end keeps its own point on the board, and the snapped copy is
                        // used only to place bends. East and west sides (odd indices) take the
                        // primary track's x, while north and south take its y. For example,
                        // sourceSide 1 with point (40, 70) and track x 120 gives (120, 70).
                        start = this.board.sourcePoint(e);
                        if ((sourceSide & 1) == 1) {
                            start = new Point(bs.primary(sourceSide).x, start.y);
                        } else {
                            start = new Point(start.x, bs.primary(sourceSide).y);
                        }
                    }
                    // The target end follows the same rules, with the free-end track chosen as in
                    // buildRoutes: secondary for turns 1 and 2, tertiary for turn 3.
                    if (!bd2.isPresent()) {
                        switch (turn) {
                            case 0: {
                                Track t = bs.primary(targetSide);
                                end = t.pointAt(t.offset(), 0.0);
                                break;
                            }
                            case 1:
                            case 2: {
                                Track t = bs.secondary(targetSide);
                                end = t.pointAt(t.offset(), 0.0);
                                break;
                            }
                            case 3: {
                                Track t = bs.tertiary(targetSide);
                                end = t.pointAt(t.offset(), 0.0);
                                break;
                            }
                            default:
                                break;
                        }
                        this.board.setTargetPoint(e, end);
                    } else {
                        end = this.board.targetPoint(e);
                        if ((targetSide & 1) == 1) {
                            end = new Point(bs.primary(targetSide).x, end.y);
                        } else {
                            end = new Point(end.x, bs.primary(targetSide).y);
                        }
                    }
                    // Each end bend sits a distance f out from its end, along its side's
                    // direction. For example, on sourceSide 0 (north, direction (0, -1)) a start
                    // of (50, 10) with f 15 gives a start bend of (50, -5).
                    switch (turn) {
                        // For turn 0, both ends are on the same side. Both bends use the primary
                        // track's single extent, which is written back with setExtent, and no
                        // corner is added.
                        case 0: {
                            Track t = bs.primary(sourceSide);
                            double f = t.extent();
                            t.setExtent(f);
                            startBend = new Point(start.x + DIR_X[sourceSide] * f,
                                    start.y + DIR_Y[sourceSide] * f);
                            endBend = new Point(end.x + DIR_X[targetSide] * f,
                                    end.y + DIR_Y[targetSide] * f);
                            break;
                        }
                        case 1: {
                            double f = bs.tertiary(sourceSide).extent();
                            startBend = new Point(start.x + DIR_X[sourceSide] * f,
                                    start.y + DIR_Y[sourceSide] * f);
                            double f1 = bs.secondary(targetSide).extent();
                            endBend = new Point(end.x + DIR_X[targetSide] * f1,
                                    end.y + DIR_Y[targetSide] * f1);
                            // One corner joins the two bends. From a north or south side the route
                            // keeps the start bend's y and takes the end bend's x; from east or
                            // west it keeps the start bend's x and takes the end bend's y. For
                            // example, bends (50, -5) and (130, 60) from north give the corner
                            // (130, -5).
                            if ((sourceSide & 1) == 0) {
                                bends.add(new Point(endBend.x, startBend.y));
                            } else {
                                bends.add(new Point(startBend.x, endBend.y));
                            }
                            break;
                        }
                        // For opposite sides, the route goes around the clockwise neighbour side
                        // along a line on that side's secondary track at distance spanAt, which
                        // adds two corners. For sourceSide 3 and targetSide 1 the neighbour is 0
                        // (north), an even side, so both corners share lineY and keep their bends'
                        // x.
                        case 2: {
                            int nextSide = 0x3 & sourceSide + 1;
                            double f = bs.tertiary(sourceSide).extent();
                            startBend = new Point(start.x + DIR_X[sourceSide] * f,
                                    start.y + DIR_Y[sourceSide] * f);
                            double f1 = bs.secondary(targetSide).extent();
                            endBend = new Point(end.x + DIR_X[targetSide] * f1,
                                    end.y + DIR_Y[targetSide] * f1);
                            Track t = bs.secondary(nextSide);
                            double d = bs.spanAt(nextSide);
                            if ((nextSide & 1) == 0) {
                                double lineY = t.lineY(0.0, d);
                                bends.add(new Point(startBend.x, lineY));
                                bends.add(new Point(endBend.x, lineY));
                            } else {
                                double lineX = t.lineX(0.0, d);
                                bends.add(new Point(lineX, startBend.y));
                                bends.add(new Point(lineX, endBend.y));
                            }
                            break;
                        }
                        // Uses the same corner rule as turn 1, with the source on its secondary
                        // track and the target on its tertiary track.
                        case 3: {
                            double f = bs.secondary(sourceSide).extent();
                            startBend = new Point(start.x + DIR_X[sourceSide] * f,
                                    start.y + DIR_Y[sourceSide] * f);
                            double f1 = bs.tertiary(targetSide).extent();
                            endBend = new Point(end.x + DIR_X[targetSide] * f1,
                                    end.y + DIR_Y[targetSide] * f1);
                            if ((sourceSide & 1) == 0) {
                                bends.add(new Point(endBend.x, startBend.y));
                            } else {
                                bends.add(new Point(startBend.x, endBend.y));
                            }
                            break;
                        }
                        default:
                            break;
                    }
                    // The final order is start bend, corners, end bend. The end points themselves
                    // are not added to the shape.
                    bends.addFirst(startBend);
                    bends.addLast(endBend);
                    EdgeShape es = this.board.edgeShape(e);
                    ListCell bendCell = bends.head();
                    while (bendCell != null) {
                        Point bend = (Point) bendCell.value();
                        es.addPoint(bend.x, bend.y);
                        bendCell = bendCell.next();
                    }
                    c = c.next();
                }
            }
            ni.advance();
        }
    }

    /* Constraint of the source end; without one, derived from the target-side data. */
    LabelData sourceLabel(EdgeRef e) {
        // Uses the edge's START_LABELS entry when it is present and not empty. Otherwise the value
        // comes from END_LABELS: top gives 8, bottom 1, left 4 and right 2, while a missing map or
        // entry gives 1.
        DataMap m = this.board.dataMap(DataKeys.START_LABELS);
        LabelData bs = null;
        if (m != null)
            bs = (LabelData) m.get(e);
        if (bs == null || bs.isEmpty()) {
            DataMap other = this.board.dataMap(DataKeys.END_LABELS);
            if (other == null)
                return LabelData.of((byte) 1);
            LabelData fallback = (LabelData) other.get(e);
            if (fallback == null || fallback.isEmpty())
                return LabelData.of((byte) 1);
            if (fallback.isTop())
                return LabelData.of((byte) 8);
            if (fallback.isBottom())
                return LabelData.of((byte) 1);
            if (fallback.isLeft())
                return LabelData.of((byte) 4);
            if (fallback.isRight())
                return LabelData.of((byte) 2);
        }
        return bs;
    }

    /* Constraint of the target end; without one, derived from the source-side data. */
    LabelData targetLabel(EdgeRef e) {
        // Does the same lookup with the two maps swapped. The side mapping from the other end is
        // the same as in sourceLabel, but the default is 8 instead of 1.
        DataMap m = this.board.dataMap(DataKeys.END_LABELS);
        LabelData bs = null;
        if (m != null)
            bs = (LabelData) m.get(e);
        if (bs == null || bs.isEmpty()) {
            DataMap other = this.board.dataMap(DataKeys.START_LABELS);
            if (other == null)
                return LabelData.of((byte) 8);
            LabelData fallback = (LabelData) other.get(e);
            if (fallback == null || fallback.isEmpty())
                return LabelData.of((byte) 8);
            if (fallback.isTop())
                return LabelData.of((byte) 8);
            if (fallback.isBottom())
                return LabelData.of((byte) 1);
            if (fallback.isLeft())
                return LabelData.of((byte) 4);
            if (fallback.isRight())
                return LabelData.of((byte) 2);
        }
        return bs;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

}
