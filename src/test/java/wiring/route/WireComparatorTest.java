/*
 * Tests a comparator that orders edges, or nodes, in one of several modes: by the entry of an
 * index array for an end node, by a sort key built from the side and point of an edge's start or
 * end label, or by both. A sort key combines an offset of plus or minus 10000 or 20000 for the
 * side with the x or y of the point, so edges on the same side are ordered along it. Two
 * comparators are equal only when they share the same index array instance and the same mode, and
 * an unknown mode fails when compare is called.
 */
package wiring.route;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.geom.Point;
import app.graph.DataMap;
import app.graph.EdgeRef;
import app.graph.ModelNode;
import app.layout.DataKeys;
import app.layout.LabelData;
import app.layout.LayoutGraph;
import org.junit.jupiter.api.Test;

class WireComparatorTest {

    /**
     * Label data for the given side, with the flag set that these tests call fixed.
     */
    private static LabelData fixed(int side) {
        return LabelData.create((byte) side, true);
    }

    @Test
    void ordersEdgesInEachMode() {
        LayoutGraph board = new LayoutGraph();
        ModelNode a = board.createNode();
        ModelNode b = board.createNode();
        board.setLocation(b, 200, 0);
        EdgeRef e1 = board.createEdge(a, b);
        EdgeRef e2 = board.createEdge(b, a);
        EdgeRef e3 = board.createEdge(a, b);
        DataMap starts = new DataMap();
        starts.put(e1, fixed(8));
        starts.put(e2, fixed(4));
        starts.put(e3, fixed(8));
        board.addDataProvider(DataKeys.START_LABELS, starts);
        board.setSourcePoint(e1, new Point(30, 10));
        board.setSourcePoint(e3, new Point(30, 20));
        board.setTargetPoint(e1, new Point(210, 0));
        board.setTargetPoint(e3, new Point(205, 0));
        int[] indices = {5, 3};
        // Edge e1 leaves a (index entry 5) and e2 leaves b (entry 3), so e1 sorts after e2; e1 and
        // e3 both leave a, and their start keys 10010 and 10020 (side 8 plus y) put e1 first.
        assertTrue(new WireComparator(indices, WireComparator.MODE_START_FULL).compare(e1, e2) > 0);
        assertTrue(new WireComparator(indices, WireComparator.MODE_START_FULL).compare(e1, e3) < 0);
        // By end node, e1 ends at b (3) and e2 at a (5), so e1 sorts first.
        assertTrue(new WireComparator(indices, WireComparator.MODE_END_FULL).compare(e1, e2) < 0);
        assertTrue(new WireComparator(indices, WireComparator.MODE_INDEX).compare(a, b) > 0);
        // Without indices only the start keys count: side 8 with y 10 gives 10010, which is above
        // e2's side-4 key.
        assertTrue(new WireComparator(null, WireComparator.MODE_START_ONLY).compare(e1, e2) > 0);
        // Neither edge has an end label, so both end keys are 0 and the edges compare equal.
        assertEquals(0, new WireComparator(null, WireComparator.MODE_END_ONLY).compare(e1, e2));
        // Equal node entries fall through to the x of the points.
        WireComparator start = new WireComparator(indices, WireComparator.MODE_START_OFFSET);
        // Edges e1 and e3 share both end nodes, so their index entries tie; of their points only
        // the target x differs (210 against 205), and both offset modes put e1 after e3.
        assertTrue(start.compare(e1, e3) > 0);
        assertTrue(new WireComparator(indices, WireComparator.MODE_END_OFFSET).compare(e1, e3) > 0);
        // Mode byte 5 equals MODE_START_OFFSET here, yet a new array with the same contents makes
        // the comparators unequal, so the indices are compared by reference.
        assertEquals(start, new WireComparator(indices, (byte) 5));
        assertTrue(!start.equals(new WireComparator(new int[] {5, 3}, (byte) 5)));
        IllegalStateException x = assertThrows(IllegalStateException.class,
                () -> new WireComparator(indices, (byte) 9).compare(e1, e2));
        assertEquals("Unknown mode 9", x.getMessage());
    }

    @Test
    void sortKeysWalkAroundTheNode() {
        Point p = new Point(5, 40);
        Point q = new Point(30, 7);
        // Worked keys: side 8 gives 10000 + y for the start and 10000 - y for the end (10040 and
        // 9960 for y 40); side 2 gives -10000 - y and -10000 + y; a side-4 start and a side-1 end
        // give -20000 - x; a side-1 start gives x alone.
        assertEquals(10040, WireComparator.startSortKey(fixed(8), p));
        assertEquals(9960, WireComparator.endSortKey(fixed(8), p));
        assertEquals(-20030, WireComparator.startSortKey(fixed(4), q));
        assertEquals(-20030, WireComparator.endSortKey(fixed(1), q));
        assertEquals(-10040, WireComparator.startSortKey(fixed(2), p));
        assertEquals(-9960, WireComparator.endSortKey(fixed(2), p));
        assertEquals(30, WireComparator.startSortKey(fixed(1), q));
        // With no point only the side offset remains, 10000 for side 8, and a null label gives 0.
        assertEquals(10000, WireComparator.startSortKey(LabelData.create((byte) 8), null));
        assertEquals(0, WireComparator.endSortKey(null, p));
    }
}
