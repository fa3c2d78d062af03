/*
 * Aligns the segments of edges that share an edge group with the current edge. When a layout is
 * set, the edge's group is looked up in a lazily cached graph data map, and its filtered edges are
 * wrapped as RefinedSegment objects. refineGroups then recursively splits them by kind and offset
 * at successive parameter indices, merging bounds inside each split. Finally, a position is built
 * for every refined segment and stored in the layout's segment position map. reset clears the
 * cached map so it is read again from the next context.
 */
package app.layout.penalty;

import app.graph.DataMap;
import app.graph.EdgeRef;
import app.graph.EdgeSelection;
import app.graph.Config;
import app.graph.ItemCursor;
import app.layout.LayoutGraph;

import java.util.ArrayList;
import java.util.Collections;

class GroupSegmentSplitter extends PenaltyBase {
    private DataMap cache;

    /**
     * The map is fetched on first use; a null result is not kept, so the lookup repeats on later
     * calls.
     */
    private DataMap getCache() {
        if (cache == null) {
            cache = getContext().getGraph().getDataMap(RouterUtil.EDGE_GROUP_KEY);
        }
        return cache;
    }

    @Override
    protected void reset() {
        super.reset();
        // Without this the next context would reuse the previous graph's edge-group map.
        cache = null;
    }

    @Override
    protected void setLayout(Layout layout) {
        super.setLayout(layout);
        LayoutGraph graph = getContext().getGraph();

        DataMap cache = getCache();
        EdgeGroup group = cache != null ? (EdgeGroup) cache.get(layout.getEdge()) : null;
        // Edges with no group, or graphs without the group map, get no segment positions from this
        // class.
        if (group == null) {
            return;
        }

        EdgeSelection groupEdges = new EdgeSelection();
        for (int i = 0; i < group.getEdges().size(); ++i) {
            EdgeRef edge = (EdgeRef) group.getEdges().get(i);
            // An edge is kept only when the context's edge filter rejects it and RouterUtil
            // reports it as a candidate.
            if (!getContext().getEdgeFilter().accepts(edge, (Config) graph) && RouterUtil.isCandidate(edge, graph)) {
                groupEdges.add(edge);
            }
        }

        // Grouping needs at least two segments, so one or zero kept edges leaves positions
        // unchanged.
        if (groupEdges.size() <= 1) {
            return;
        }

        ArrayList<RefinedSegment> refinedSegments = new ArrayList<RefinedSegment>(groupEdges.size());
        ItemCursor cursor = groupEdges.cursor();
        while (cursor.isValid()) {
            RefinedSegment refined = new RefinedSegment(cursor.edge(), graph);
            refinedSegments.add(refined);
            cursor.next();
        }

        // segments of same type, sort and fix
        refineGroups(refinedSegments, 0);

        SegmentPositionMap segmentPositions = getLayout()
                .getSegmentPositions();
        // Every refined segment gets a position, including ones that ended up in no subgroup.
        for (int i = 0; i < refinedSegments.size(); ++i) {
            RefinedSegment refined = refinedSegments.get(i);
            SegmentPosition position = RefinedSegment.createPosition(refined, getContext());
            segmentPositions.set(refined.edge, position);
        }

    }

    /**
     * The recursion ends because each level keeps only segments that have a parameter at the
     * index, so subgroups empty out once the indices run out.
     */
    private void refineGroups(ArrayList<RefinedSegment> segmentGroup, int fixedIndex) {
        ArrayList<ArrayList<RefinedSegment>> subgroups = splitIntoGroups(segmentGroup, fixedIndex);
        for (ArrayList<RefinedSegment> subgroup: subgroups) {
            mergeBounds(subgroup, fixedIndex);
            refineGroups(subgroup, fixedIndex + 1);
        }
    }

    private ArrayList<ArrayList<RefinedSegment>> splitIntoGroups(ArrayList<RefinedSegment> allSegments, int fixedIndex) {
        ArrayList<RefinedSegment> segments = new ArrayList(allSegments.size());
        for (int i = 0; i < allSegments.size(); ++i) {
            RefinedSegment segment = allSegments.get(i);
            // skip segments without a parameter at this index
            if (segment.parameters.length <= fixedIndex) {
                continue;
            }
            segments.add(segment);
        }
        // The sort places equal kinds with close offsets side by side, so groups form in a single
        // pass; the input list's order is left as it was.
        Collections.sort(segments, new SegmentComparator(this, fixedIndex));
        ArrayList<ArrayList<RefinedSegment>> segmentGroups = new ArrayList<ArrayList<RefinedSegment>>();

        RefinedSegment last = null;
        ArrayList<RefinedSegment> group = new ArrayList<RefinedSegment>();
        for (RefinedSegment segment: segments) {
            if (last != null) {
                // A run breaks on a new kind or an offset gap of at least 1e-6; for example,
                // offsets 0, 0, 5 of one kind give the group [0, 0], and 5 is left alone.
                if (segment.kinds[fixedIndex] != last.kinds[fixedIndex] ||
                        Math.abs(segment.offsets[fixedIndex] - last.offsets[fixedIndex]) >= 1e-6) {

                    if (group.size() >= 2) {
                        segmentGroups.add(group);
                        group = new ArrayList<RefinedSegment>();
                    } else {
                        // Runs with a single segment are dropped, and the list is reused because
                        // it was never added.
                        group.clear();
                    }
                }
            }
            group.add(segment);
            last = segment;
        }
        // Closes the final run, which the loop never reaches a break for.
        if (group.size() >= 2) {
            segmentGroups.add(group);
        }

        return segmentGroups;
    }

    private void mergeBounds(ArrayList<RefinedSegment> segmentGroup, int fixedIndex) {
        RefinedSegment refSegment = segmentGroup.get(0);
        // Only the first segment is checked, so the whole group counts as bound or unbound by it.
        if (!refSegment.isBounded(fixedIndex)) {
            // unbound, nothing to do
            return;
        }
        Interval bounds = null;
        for (int i = 0; i < segmentGroup.size(); ++i) {
            RefinedSegment segment = segmentGroup.get(i);
            Interval segBounds = segment.bounds[fixedIndex];
            // The running bounds narrow step by step: bounds that isInside places within the
            // current ones replace them, containing bounds are skipped, and all others are
            // intersected.
            if (bounds == null || segBounds.isInside(bounds)) {
                bounds = segBounds;
                continue;
            }
            if (bounds.isInside(segBounds)) {
                continue;
            }
            bounds = Interval.intersect(bounds, segBounds);
        }
        // broadcast the merged bounds
        for (int i = 0; i < segmentGroup.size(); ++i) {
            RefinedSegment segment = segmentGroup.get(i);
            // Every segment in the group is given the same Interval object.
            segment.bounds[fixedIndex] = bounds;
        }
    }
}
