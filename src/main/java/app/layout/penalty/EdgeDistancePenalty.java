/*
 * Scores candidate branches of a route search by whether their segments are free in the source
 * cell, in the destination cell and along a run of straight steps, checked against segments
 * recorded as occupied. computeCosts fills per-branch arrays: edgeCosts for the source cell,
 * distances for the destination, penalties for the straight run and baseCost for the source cell's
 * boundary. It then resets cursor and hands over to the superclass, and getSegmentCost reads those
 * arrays at cursor, advancing it by one per call. getCrossingCost does no scoring; it builds the
 * occupied-segment lists on path states that computeCosts looks up later, and prepare clears them
 * on stored paths.
 */
package app.layout.penalty;

import app.graph.ItemCursor;
import app.table.BitKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

class EdgeDistancePenalty extends PenaltyBase {

    private static final long seed = BitKey.createRange(-8904585038327925809L, 33885082934351024L, null)
            .mixIn(269189923907337L);

    // buffers allocated in setContext with room for 15 items
    private double[] penalties;
    /**
     * Single-slot cost of the source cell's left or bottom side, filled in computeCosts and added
     * for steps of kind 1 and 3.
     */
    private double[] baseCost;
    private double[] edgeCosts;
    private double[] distances;
    private boolean[] flags;
    /**
     * Branch segments that qualify for the straight-run check; indexMap holds, at each pending
     * position, the branch index it came from.
     */
    private ArrayList pending;
    private int[] indexMap;
    /**
     * totals and scratch have one slot more than the branch buffers because checkCrossings appends
     * the current segment after the candidates.
     */
    private double[] totals;
    private double[] scratch;
    /**
     * Segment arrays reused by segmentsFor, where the entry at index n has length n.
     */
    private ArrayList segmentCache;

    private ArrayList tempList;
    /**
     * Cost written by fillFlags for a segment the cell owner does not report as free.
     */
    private double edgePenalty;
    private Segment[] lastSegments;        // size-1 array reused
    /**
     * Next branch index read by getSegmentCost; computeCosts resets it to 0.
     */
    private int cursor;
    /**
     * enabled only decides whether occupied-segment lists are looked up and built, while active,
     * set by initialize, switches the whole penalty off.
     */
    private boolean enabled = true;
    private boolean active = false;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    protected void setContext(RoutingContext context) {
        super.setContext(context);
        penalties = new double[15];
        baseCost = new double[1];
        edgeCosts = new double[15];
        distances = new double[15];
        flags = new boolean[15];
        lastSegments = new Segment[1];
        tempList = new ArrayList(15);
        pending = new ArrayList(15);
        indexMap = new int[15];
        totals = new double[16];
        scratch = new double[16];
        segmentCache = new ArrayList(15);
    }

    protected void initialize(Layout layout) {
        super.initialize(layout);
        PassParams settings = layout.getParams();

        edgePenalty = settings.getPenalties().getEdgeDistancePenalty();
        // Active only with a positive penalty and either a positive minimum edge distance or a
        // configured grid; with a penalty of 0, computeCosts just logs zero.
        boolean hasGrid = getContext().getConfig().getGrid() != null;

        active = edgePenalty > 0 &&
                (settings.getMinEdgeDistance() > 0 || hasGrid);
    }

    protected void reset() {
        super.reset();
        penalties = null;
        baseCost = null;
        edgeCosts = null;
        distances = null;
        flags = null;
        lastSegments = null;
        tempList = null;
        pending = null;
        indexMap = null;
        totals = null;
        scratch = null;
        segmentCache = null;
    }

    void computeCosts(PathNode currentState, RouteCell destNode, Segment[] branchSegments, Span[] allSteps, double[] outCosts, double[] segmentLengths) {
        long __key = seed ^ 0x4569eca52c07L;

        // An inactive penalty or a state without an origin logs zero and returns before the arrays
        // or cursor are touched.
        if (!active || currentState.getOrigin() == null) {
            logPenalty("min edge dist penalty", 0.0d, false);
            return;
        }
        int count = branchSegments.length;

        // Growth adds at least 10 slots. With capacity 15, both 16 and 20 branches allocate 25
        // slots, while 30 branches allocate 30. New boolean arrays start false, so only a reused
        // flags array needs clearing.
        if (edgeCosts.length < count) {
            int alloc = Math.max(edgeCosts.length + 10, count);
            edgeCosts = new double[alloc];
            distances = new double[alloc];
            flags = new boolean[alloc];
            penalties = new double[alloc];
            pending = new ArrayList(alloc);
            indexMap = new int[alloc];

            totals = new double[alloc + 1];
            scratch = new double[alloc + 1];
            if (RouteConfig.BUILD_KEY) {
                Arrays.fill(flags, false);
            }
        } else {
            Arrays.fill(flags, false);
        }

        List fromFlags = null;
        List toFlags = null;

        // The lists are read from the source state's map under the current and destination cells.
        // They stay null when disabled or when no source is set, and fillFlags then falls back to
        // the boolean array passed with them.
        if (enabled && currentState.source != null) {
            fromFlags = (List) currentState.source.flagsByCell.get(currentState.getCell());
            toFlags = (List) currentState.source.flagsByCell.get(destNode);
        }

        RouteCell sourceNode = currentState.getCell();
        // The first step's kind selects the extra work. Kinds 0 and 1 mark obstacle hits and
        // compute straight-run penalties, any kind but 2 costs the source cell's boundary side for
        // the first branch's orientation, and kind 3 also counts the current segment as occupied.
        byte kind = allSteps[0].getKind();
        if (kind == 0 || kind == 1) {
            computeClear(currentState, destNode, branchSegments, allSteps, flags);
            checkCrossings(currentState, branchSegments, allSteps, flags, penalties);
        }
        if (kind != 2) {
            lastSegments[0] = pickBoundary(sourceNode, branchSegments[0].isVertical());
            fillFlags(sourceNode, lastSegments, fromFlags, null, baseCost);
        }

        if (kind == 3) {
            // The from-list is copied into tempList so that adding the current segment leaves the
            // list stored in the map unchanged.
            tempList.clear();
            if (fromFlags != null) {
                tempList.addAll(fromFlags);
            }
            tempList.add(currentState.getSegment());

            fromFlags = tempList;
        }

        // Source and destination cells are costed against the same obstacle flags when no list is
        // available.
        fillFlags(sourceNode, branchSegments, fromFlags, flags, edgeCosts);
        fillFlags(destNode, branchSegments, toFlags, flags, distances);
        // Reset so that getSegmentCost starts reading the arrays at branch 0.
        cursor = 0;
        super.computeCosts(currentState, destNode, branchSegments, allSteps, outCosts, segmentLengths);
    }

    /*
        marks the segments that meet obstacles of the crossing index
     */
    private void computeClear(PathNode currentState, RouteCell toNode, Segment[] segments, Span[] allSteps, boolean[] flags) {
        boolean __flag = RouteConfig.BUILD_KEY;
        int st;

        // States that are not fixed check only kind-0 branches against the obstacles(true) set.
        // The second pass checks branches against obstacles(false) and ORs the result in, so it
        // relies on flags having been cleared beforehand.
        CrossingIndex index = getContext().getCrossingIndex(getLayout().getRegion());
        if (!currentState.isFixed() && index.getObstacles(true).size() > 0) {
            for (int i = 0; i < segments.length; i++) {
                st = allSteps[i].getKind();
                if (__flag) break;
                if (st == 0) {
                    Segment segment = segments[i];

                    List list = index.collect(index.find(currentState.getCell(), toNode, segment, true));

                    flags[i] = list.size() > 0;
                }
            }
        }

        if ((st = index.getObstacles(false).size()) > 0) {
            for (int i = 0; i < segments.length; i++) {
                List list = index.collect(index.find(currentState.getCell(), toNode, segments[i], false));

                flags[i] |= list.size() > 0;
                if (__flag) break;
            }
        }
    }

    /*
        sums the flag penalties along the chain of straight steps for the free direct segments
    */

    private void checkCrossings(PathNode currentState, Segment[] segments, Span[] allSteps, boolean[] array, double[] outCosts) {
        boolean __flag = RouteConfig.BUILD_KEY;
        pending.clear();

        // Zeroing the output leaves 0 for branches that do not qualify.
        Arrays.fill(outCosts, 0d);

        double parentMinDistance = currentState.getSegment().getMinDistance();
        boolean empty = true;

        int count = segments.length;
        Segment segment;

        int st;
        for (int n = 0; n < count; n++) {
            st = allSteps[n].getKind();
            // A branch qualifies only when its step is kind 0, its minimum distance is smaller
            // than the current segment's, and computeClear did not flag it.
            if (__flag) break; else if (st != 0 || !(parentMinDistance > (segment = segments[n]).getMinDistance()) || array[n]) continue;

            indexMap[pending.size()] = n;
            pending.add(segment);
            empty = false;

            if (__flag) break;
        }

        if (!empty) {
            Arrays.fill(totals, 0d);
            int size = pending.size();

            // The candidates fill slots 0 to size-1 and the current segment takes the last slot,
            // so scratch[size] is its own cost.
            Segment[] oneSeg = segmentsFor(size + 1);

            for (int i = 0; i < size; i++) {
                oneSeg[i] = (Segment) pending.get(i);
                if (__flag) break;
            }
            oneSeg[size] = currentState.getSegment();  // add ourselves last

            PathNode parentState = currentState;
            // Walks back through the parents, costing the candidates in each step's cell against
            // that parent's occupied list and adding scratch[i] minus the current segment's cost.
            // With edgePenalty 4, a candidate blocked where the current segment is free adds 4,
            // and both blocked adds 0. A candidate free where the current segment is blocked
            // subtracts 4.
            for (Span step = parentState.getStep(); step != null; ) {
                Arrays.fill(scratch, 0d);

                fillFlags(step.getCell(), oneSeg, parentState.flagList, null, scratch);
                double self = scratch[size];

                for (int i = 0; i < size + 1; i++) {
                    totals[i] = totals[i] - self + scratch[i];
                    if (__flag) break;
                }

                // The walk includes the first non-straight step and stops after it, or ends at a
                // state without a step.
                if (__flag || step.getKind() != 0) {
                    break;
                }

                parentState = parentState.getParent();
                step = parentState.getStep();
            }


            // indexMap puts each total back at its branch index.
            for (int i = 0; i < size; i++) {
                outCosts[indexMap[i]] = totals[i];
                if (__flag) break;
            }
        }
    }

    protected double getSegmentCost(PathNode parent, RouteCell to, Segment segment, Span step, double minDist) {
        long __key = seed ^ 0x72c36f5d54b8L;
        boolean __flag = RouteConfig.BUILD_KEY;
        // Reads the slot of the next branch, so calls must come in branch order after
        // computeCosts.
        int index = cursor++;
        double dist = distances[index];

        // With edgePenalty 4 and minDist 3, a blocked destination cost of 4 is returned without
        // the step-specific parts.
        if (dist > minDist) {
            recordPenalty("min edge dist penalty", dist, false);
            return dist;        // already above the bound
        }
        // Kind 0 adds the straight-run penalty, and kinds 1 and 3 add the source cell cost and the
        // boundary cost. Kind 2 leaves the switch to add only the source cell cost, and other
        // kinds return the destination cost alone. Example: with edgePenalty 4 and minDist 3, a
        // kind-1 branch free at the destination but blocked at the source, with a blocked
        // boundary, costs 0 + 4 + 4 = 8.
        switch (step.getKind()) {

            case 0:
                dist += penalties[index];
                recordPenalty("min edge dist penalty", dist, false);
                return dist;

            case 3:
            case 1:
                dist = dist + edgeCosts[index] + baseCost[0];

                if (__flag) break;
                recordPenalty("min edge dist penalty", dist, false);
                return dist;
            case 2:
                break;
            default:
                recordPenalty("min edge dist penalty", dist, false);
                return dist;
        }
        dist += edgeCosts[index];
        if (!__flag) {
            recordPenalty("min edge dist penalty", dist, false);
            return dist;
        }
        dist += penalties[index];
        recordPenalty("min edge dist penalty", dist, false);
        return dist;
    }

    /**
     * Prefers a non-empty list of occupied segments and otherwise passes the boolean array, which
     * is null for the boundary cost. It writes 0 where the owner reports a segment free and
     * edgePenalty otherwise, so outputFlags needs at least segments.length slots.
     */
    protected void fillFlags(RouteCell cell, Segment[] segments, List flags, boolean[] inputFlags, double[] outputFlags) {
        boolean __flag = RouteConfig.BUILD_KEY;

        // states for each segment whether it is free
        CellOwner owner = cell.getOwner();
        boolean[] array;

        if (flags != null && !flags.isEmpty()) {
            array = owner.isFree(segments, flags);
        } else {
            array = owner.isFree(segments, inputFlags);
        }

        for (int i = 0; i < segments.length; ++i) {
            outputFlags[i] = array[i] ? 0 : edgePenalty;
            if (__flag) break;
        }
    }

    /**
     * Always returns 0; its work is keeping the occupied-segment lists on path states.
     */
    protected double getCrossingCost(PathNode state) {
        boolean __flag = RouteConfig.BUILD_KEY;
        // Nothing is recorded when the penalty is off, or for a state without a step.
        if (!active || !enabled || state.getStep() == null) {
            return 0;
        }

        byte type = state.getStep().getKind();
        // Kind-0 and kind-1 states share their parent's source map and only build their own list
        // from it.
        if (type == 0 || type == 1) {
            // keep the parent's source and only build the list of this state
            state.source = state.getParent().source;
            state.flagList = buildCandidateList(state.getStep(), state.source);
            if (!__flag) return 0;
        }

        // Other states start a new map copied from the parent's source, so the earlier map stays
        // unchanged, and become the source for the states that follow them.
        PathNode stopState = state.getParent().source;
        if (stopState != null) {
            // start from the lists collected up to the stop state
            state.flagsByCell = new HashMap(stopState.flagsByCell);
        } else {
            state.flagsByCell = new HashMap();
        }

        // this state becomes the source of its own lists
        state.source = state;

        PathNode searchState = state.getParent();
        // Records the list of each ancestor back to the previous source under its step's cell,
        // ending early at a state without a step.
        while (searchState != stopState) {

            Span lastMove = searchState.getStep();
            if (__flag) return 0;
            if (lastMove == null) {
                break;
            }

            state.flagsByCell.put(searchState.getStep().getCell(), searchState.flagList);
            searchState = searchState.getParent();
            if (__flag) break;
        }

        // The state's own list is built from the previous source's map and stored under its own
        // cell as well.
        state.flagList = buildCandidateList(state.getStep(), stopState);
        state.flagsByCell.put(state.getStep().getCell(), state.flagList);
        return 0;
    }

    /**
     * Copies the list stored for the step's cell in prevState's map, then adds the entry segment.
     * Non-straight steps add the exit segment, and kinds other than 0 and 2 also add the cell's
     * boundary side. With no stored list, a kind-1 step gives three segments, a kind-2 step two
     * and a kind-0 step one.
     */
    private ArrayList buildCandidateList(Span lastMove, PathNode prevState) {
        boolean __flag = RouteConfig.BUILD_KEY;
        byte type = lastMove.getKind();

        ArrayList inputFlags = null;

        // copy the list stored for the step's cell, if any
        if (prevState != null) {
            inputFlags = (ArrayList) prevState.flagsByCell.get(lastMove.getCell());
        }
        int count = inputFlags != null ? inputFlags.size() : 0;

        // Capacity for the one to three segments appended below.
        int plus = type == 0 ? 1 : 3;

        ArrayList newlist = new ArrayList(count + plus);

        if (inputFlags != null) {
            for (int j = 0; j < inputFlags.size(); j++) {
                newlist.add(inputFlags.get(j));
                if (__flag) break;
            }
        }

        newlist.add(lastMove.getEntrySegment());

        if (type != 0) {
            newlist.add(lastMove.getExitSegment());

            if (type != 2) {
                RouteCell entryNode = lastMove.getCell();
                Segment entrySegment = lastMove.getEntrySegment();
                newlist.add(pickBoundary(entryNode, entrySegment.isVertical()));
            }
        }
        return newlist;
    }

    /**
     * Clears the lists on the stored paths of the layout's edges so that states start without
     * lists from an earlier run.
     */
    protected void prepare(Layout layout) {
        boolean __flag = RouteConfig.BUILD_KEY;

        ItemCursor iter = layout.getEdges();
        while (iter.isValid()) {
            LabelEntry entry = layout.getEdgeEntry(iter.getEdge());

            if (entry != null) {
                ArrayList paths = entry.getPaths();

                for (int i = 0; i < paths.size(); i++) {
                    PathNode pos = (PathNode) paths.get(i);
                    pos.flagsByCell = null;
                    pos.flagList = null;
                    pos.source = null;

                    if (__flag) break;
                }
            }
            iter.next();
            if (__flag) break;
        }
    }

    /**
     * Vertical segments take the cell's left side and horizontal ones its bottom side.
     */
    private Segment pickBoundary(RouteCell cell, boolean vertical) {
        return cell.getSide(vertical ? Side.LEFT : Side.BOTTOM);
    }

    /**
     * Pads the cache with nulls until index count exists, then returns the array stored there,
     * creating it once. With an empty cache, count 3 adds four slots and stores a new array of
     * length 3. Callers share the array, so its old contents stay until overwritten.
     */
    private Segment[] segmentsFor(int count) {
        boolean __flag = RouteConfig.BUILD_KEY;

        while (segmentCache.size() <= count) {
            segmentCache.add(null);
            if (__flag) break;
        }

        Segment[] array = (Segment[]) segmentCache.get(count);
        if (array == null) {
            array = new Segment[count];
            segmentCache.set(count, array);
        }
        return array;
    }
}
