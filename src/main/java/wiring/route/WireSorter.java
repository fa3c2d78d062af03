package wiring.route;

import app.graph.EdgeRef;
import app.layout.LayoutGraph;
import app.util.Ints;

import java.util.Comparator;

/**
 * Orders the wires of one node: loops around one corner or along one side before U-shaped loops,
 * so that these take the outer lanes, then by the sort keys of their start and end.
 */
class WireSorter implements Comparator {

    private final WireRouter router;

    WireSorter(WireRouter router) {
        this.router = router;
    }

    public int compare(Object o1, Object o2) {
        EdgeRef e1 = (EdgeRef) o1;
        EdgeRef e2 = (EdgeRef) o2;
        int cmp = Ints.compare(rank(e1), rank(e2));
        if (cmp != 0) return cmp;
        LayoutGraph board = (LayoutGraph) e1.owner();
        cmp = Ints.compare(WireComparator.startSortKey(router.sourceLabel(e1), board.startLabel(e1)),
                WireComparator.startSortKey(router.sourceLabel(e2), board.startLabel(e2)));
        if (cmp != 0) return cmp;
        return Ints.compare(WireComparator.endSortKey(router.targetLabel(e1), board.endLabel(e1)),
                WireComparator.endSortKey(router.targetLabel(e2), board.endLabel(e2)));
    }

    private int rank(EdgeRef e) {
        int sourceSide = RouteHost.sideIndex(router.sourceLabel(e).side(), 2);
        int targetSide = RouteHost.sideIndex(router.targetLabel(e).side(), 0);
        return (0x3 & 0x4 + targetSide - sourceSide) == 2 ? 1 : 0;
    }
}
