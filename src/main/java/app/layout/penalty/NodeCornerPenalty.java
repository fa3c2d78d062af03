/*
 * Charges a route for reaching past limits set clearance inside a node's bounds on each side.
 * initialize enables the penalty only when both its cost and the clearance are positive, then adds
 * it to the layout's entries and precomputes limits from the region source's bounds; beginLayout
 * and endLayout remove that entry. getSegmentCost and getNodeCost charge edgeCost when a segment
 * reaches past the limits, the first against the cached source limits and the second against the
 * region target's bounds. configure seeds start states with segments clipped to the target limits,
 * and addBoundaries clips an entering segment to the cached limits.
 */
package app.layout.penalty;

import app.layout.Bounds;
import app.layout.Direction;
import app.layout.LayoutGraph;
import app.table.BitKey;

import java.util.Iterator;
import java.util.List;

class NodeCornerPenalty extends PenaltyBase implements SelectableItem {

    private static final long seed = BitKey.createRange(4250351683939512049L, -3015065281172972150L, null)
            .mixIn(175957044465818L);

    /**
     * Distance segments must keep from both ends of the bounds along their axis.
     */
    private double clearance;
    /**
     * Bounds of the region's source, read in initialize only when active.
     */
    private Bounds bounds;

    /**
     * The source bounds shrunk by clearance on both sides; with y 10, height 50 and clearance 5,
     * the Y limits are 15 and 55.
     */
    private double minYLimit, maxYLimit;
    private double minXLimit, maxXLimit;
    private double edgeCost;

    private boolean active = false;

    /**
     * Tolerance that lets a segment ending exactly on a limit, or a cell edge lying on the box,
     * count as inside.
     */
    private static final double EPSILON = 1e-6d;

    protected void initialize(Layout layout) {
        super.initialize(layout);
        this.clearance = layout.getParams().getMinNodeCornerDistance();
        this.edgeCost = layout.getParams().getPenalties().getNodeCornerPenalty();

        // no clearance -> no impact.
        active = edgeCost > 0 && clearance > 0;

        if (active) {
            layout.getEntries().add((SelectableItem) this);

            bounds = getContext().getGraph()
                    .getBounds(getLayout().getRegion().getSource());

            minYLimit = bounds.getY() + clearance;
            maxYLimit = bounds.getY() + bounds.getHeight() - clearance;
            minXLimit = bounds.getX() + clearance;
            maxXLimit = bounds.getX() + bounds.getWidth() - clearance;
        }
    }

    protected void beginLayout(Layout layout) {
        super.beginLayout(layout);
        if (active) {
            layout.getEntries().remove((SelectableItem) this);
        }
    }

    @Override
    protected void endLayout(Layout layout) {
        super.endLayout(layout);
        if (active) {
            layout.getEntries().remove((SelectableItem) this);
        }
    }

    protected void reset() {
        super.reset();
        bounds = null;
    }

    protected double getNodeCost(PathNode state) {
        if (!active) {
            return 0;
        }
        // Only the move that leaves the layout, from a parent cell inside to a cell outside, is
        // charged here, using the region target's bounds rather than the cached source bounds.
        if (!getLayout().contains(state.getCell()) &&
                state.getParent() != null &&
                getLayout().contains(state.getParent().getCell())) {

            Bounds bb = getContext().getGraph().getBounds(getLayout().getRegion().getTarget());
            Segment segment = state.getSegment();

            double lo, hi;
            // A vertical segment is compared with the Y range and a horizontal one with the X
            // range.
            if (segment.isVertical()) {
                lo = bb.getY() + clearance;
                hi = bb.getY() + bb.getHeight() - clearance;

                if (RouteConfig.BUILD_KEY) {
                    lo = bb.getX() + clearance;
                    hi = bb.getX() + bb.getWidth() - clearance;
                }
            } else {
                lo = bb.getX() + clearance;
                hi = bb.getX() + bb.getWidth() - clearance;
            }

            // Example: target x 0, width 40 and clearance 5 give the range 5 to 35; a horizontal
            // segment from 3 to 20 starts below 5 and costs edgeCost.
            if (segment.getMin() + EPSILON < lo || segment.getMax() - EPSILON > hi) {
                return edgeCost;
            }
        }
        return 0;
    }

    /*
        adds a state for every neighbour outside the pass whose segment keeps the clearance to the bounds
     */
    protected void configure(List list) {
        boolean __flag = RouteConfig.BUILD_KEY;
        if (!active) {
            return;
        }

        LayoutGraph graph = getContext().getGraph();

        Layout layout = getLayout();
        Bounds bb = graph.getBounds(layout.getRegion().getTarget());

        int count = layout.getCellCount();

        // Each layout cell gets one origin state, shared as parent by the start states of its
        // neighbours outside the layout.
        for (int i = 0; i < count; i++) {
            RouteCell node = layout.getCell(i);

            PathNode origin = new PathNode(node);

            Iterator neighbors = getContext().getConfig().getCellGraph().neighbors(node).iterator();
            while (neighbors.hasNext()) {
                RouteCell next = (RouteCell) neighbors.next();
                if (layout.contains(next)) {
                    continue;
                }

                // trim the segment so that it keeps the clearance to the bounds
                Segment segment = Geometry.segmentBetween(node, next);
                if (segment.isVertical()) {
                    // A dimension of at most twice the clearance leaves no allowed range, as with
                    // height 8 and clearance 5. Otherwise the segment is clipped to the limits and
                    // dropped when nothing remains.
                    if (bb.getHeight() > 2 * clearance) {
                        double start = Math.max(segment.getMin(), bb.getY() + clearance);
                        double end = Math.min(segment.getMax(), bb.getY() + bb.getHeight() - clearance);

                        if (start < end) {
                            Segment inSegment = new Segment(start, end, segment.getPosition(), true);

                            Direction outdir = Geometry.directionTo(origin, next);

                            PathNode state = new PathNode(next);
                            state.setParent(origin);
                            state.setSegment(inSegment);
                            state.setDirection(outdir);
                            list.add(state);
                        }
                    }
                } else {
                    if (bb.getWidth() > 2 * clearance) {
                        double start = Math.max(segment.getMin(), bb.getX() + clearance);
                        double end = Math.min(segment.getMax(), bb.getX() + bb.getWidth() - clearance);

                        if (start < end) {
                            Segment inSegment = new Segment(start, end, segment.getPosition(), false);

                            Direction outdir = Geometry.directionTo(origin, next);


                            PathNode state = new PathNode(next);
                            state.setParent(origin);
                            state.setSegment(inSegment);
                            state.setDirection(outdir);
                            list.add(state);
                        }
                    }
                }
                if (__flag) break;
            }

            if (__flag) break;
        }
    }

    void computeCosts(PathNode currentState, RouteCell destNode, Segment[] branchSegments, Span[] allSteps, double[] costs, double[] segmentLengths) {
        long __key = seed ^ 0x7a76e8f5690aL;

        boolean __flag = RouteConfig.BUILD_KEY;

        if (!active) {
            logPenalty("min node corner dist penalty", 0.0d, false);
            if (!__flag) return;
        }
        RouteCell sourceNode = currentState.getCell();

        // Branches from a cell outside the cached bounds into one inside are passed to the
        // superclass for scoring; other cases log zero.
        if (inBounds(bounds, sourceNode) ||
                !inBounds(bounds, destNode)) {
            logPenalty("min node corner dist penalty", 0.0d, false);
            if (!__flag) return;
        }
        super.computeCosts(currentState, destNode, branchSegments, allSteps, costs, segmentLengths);
    }

    protected double getSegmentCost(PathNode parent, RouteCell to, Segment segment, Span step, double minDist) {
        long __key = seed ^ 0x4ddc6b0d11b5L;

        int cost = 0;

        // Uses the limits cached in initialize from the source bounds: Y limits for vertical
        // segments and X limits for horizontal ones.
        double lo = segment.isVertical() ? minYLimit : minXLimit;
        double hi = segment.isVertical() ? maxYLimit : maxXLimit;

        if (segment.getMin() + EPSILON < lo ||
                segment.getMax() - EPSILON > hi) {
            cost = (int) (cost + edgeCost);
        }
        recordPenalty("min node corner dist penalty", cost, false);
        return cost;
    }

    /**
     * Adds the part of the segment inside the limits when the move enters the bounds from a cell
     * outside them and the side along the segment is longer than twice the clearance; an empty cut
     * adds nothing. Example: a vertical segment from 0 to 30 with Y limits 15 and 55 adds 15 to
     * 30.
     */
    public void addBoundaries(PathNode currentState, RouteCell currentNode, Segment currentSegment, List boundaries, Layout layout) {
        if (clearance <= 0) {
            return;
        }

        boolean vertical = currentSegment.isVertical();

        double len = vertical ? bounds.getHeight() : bounds.getWidth();

        // cut the segment to the clearance limits when it enters the bounds
        if (len > 2 * clearance &&
                !inBounds(bounds, currentState.getCell()) &&
                inBounds(bounds, currentNode)) {

            double minr = Math.max(currentSegment.getMin(), vertical ? minYLimit : minXLimit);
            double maxr = Math.min(currentSegment.getMax(), vertical ? maxYLimit : maxXLimit);

            if (minr < maxr) {
                boundaries.add(new Segment(minr, maxr, currentSegment.getPosition(), vertical));
            }
        }
    }

    /*
    whether the cell lies within the box
     */
    private static boolean inBounds(Bounds graphBounds, RouteCell testNode) {
        // The EPSILON margins let cells whose edges coincide with the box count as inside.
        return graphBounds.getX() - EPSILON < testNode.getMinX() &&
                graphBounds.getY() - EPSILON < testNode.getMinY() &&
                testNode.getMaxX() < graphBounds.getX() + graphBounds.getWidth() + EPSILON &&
                testNode.getMaxY() < graphBounds.getY() + graphBounds.getHeight() + EPSILON;
    }
}
