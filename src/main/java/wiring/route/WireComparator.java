/*
 * Supplies the sort orders used when edges, or nodes in index mode, are arranged along node sides.
 * compare picks a branch by the mode fixed at construction. Node order comes from the shared
 * indices table, looked up by each node's index(). Edge-end order comes from startSortKey and
 * endSortKey, which fold a LabelData constraint and its label point into one int. Full and offset
 * modes compare the near node first and use the later keys only to break ties.
 */
package wiring.route;

import app.geom.Point;
import app.graph.EdgeRef;
import app.graph.ModelNode;
import app.layout.LayoutGraph;
import app.layout.LabelData;
import app.table.BitKey;
import app.util.Ints;

import java.util.Comparator;

/**
 * Orders edges, or nodes in {@link #MODE_INDEX}, using an index table for the
 * nodes and one of the comparison <em>modes</em> below. <em>Start</em> refers
 * to an edge's source end, <em>end</em> to its target end.
 */
class WireComparator
        implements Comparator {

    /** Source node index, start key, target node index, then end key. */
    public static final byte MODE_START_FULL = 0;

    /** Target node index, end key, source node index, then start key. */
    public static final byte MODE_END_FULL = 1;

    /** Compares nodes by their entry in the index table. */
    public static final byte MODE_INDEX = 2;

    /** End key only. */
    public static final byte MODE_END_ONLY = 3;

    /** Start key only. */
    public static final byte MODE_START_ONLY = 4;

    /** Source node index, then x of the start point, then x of the end point. */
    public static final byte MODE_START_OFFSET = 5;

    /** Target node index, then x of the end point, then x of the start point. */
    public static final byte MODE_END_OFFSET = 6;

    /** Index table consulted to translate a node to an order value. */
    protected int[] indices;

    /** The active comparison mode. */
    protected byte mode;
    private static final long key = BitKey.createRange(-1329761626638487316l, -5992072315137647525l, null).mixIn(131408295255664l);

    /**
     * Keeps the given references as they are. equals and hashCode compare the table by identity,
     * so two comparators built on equal but separate arrays are not equal.
     */
    public WireComparator(int[] indices, byte mode) {
        this.indices = indices;
        this.mode = mode;
    }

    /**
     * Each argument is cast to the type the mode expects, so the wrong kind of object throws
     * ClassCastException, and an index() outside the table throws ArrayIndexOutOfBoundsException.
     * In edge modes all labels are read from the first edge's owner, so both edges must belong to
     * the same LayoutGraph.
     */
    public int compare(Object wire1, Object wire2) {
        long numOfScansToAccumulate = key ^ 0x32f8ec55f960L;
        switch (mode) {

            // Keys are compared in order and the first non-zero result wins: source order, start
            // key, target order, then end key. For example, two edges leaving nodes of equal order
            // with start keys 9970 and 50 sort with the second first, whatever their targets.
            case MODE_START_FULL: {
                EdgeRef i1 = (EdgeRef) wire1;
                EdgeRef i2 = (EdgeRef) wire2;
                LayoutGraph board = (LayoutGraph) i1.owner();
                ModelNode s1 = i1.sourceNode();
                ModelNode s2 = i2.sourceNode();
                int cmp = Ints.compare(indices[s1.index()],
                        indices[s2.index()]);
                if (cmp != 0) return cmp;
                LabelData bs1
                        = LabelData.startOf(board, i1);
                LabelData bs2
                        = LabelData.startOf(board, i2);
                cmp = Ints.compare
                        (startSortKey(bs1, board.startLabel(i1)),
                                startSortKey(bs2, board
                                        .startLabel(i2)));
                if (cmp != 0) return cmp;
                // The node variables are reused for the target ends. This step is reached only
                // when both the source order and the start key tie.
                s1 = i1.targetNode();
                s2 = i2.targetNode();
                cmp = Ints.compare(indices[s1.index()],
                        indices[s2.index()]);
                if (cmp != 0) return cmp;
                bs1 = LabelData.endOf(board, i1);
                bs2 = LabelData.endOf(board, i2);
                return Ints.compare
                        (endSortKey(bs1, board.endLabel(i1)),
                                endSortKey(bs2, board
                                        .endLabel(i2)));
            }
            // Mirror of the full start mode: the target side decides first, and source data only
            // breaks ties.
            case MODE_END_FULL: {
                EdgeRef i1 = (EdgeRef) wire1;
                EdgeRef i2 = (EdgeRef) wire2;
                LayoutGraph board = (LayoutGraph) i1.owner();
                ModelNode s1 = i1.targetNode();
                ModelNode s2 = i2.targetNode();
                int cmp = Ints.compare(indices[s1.index()],
                        indices[s2.index()]);
                if (cmp != 0) return cmp;
                LabelData bs1
                        = LabelData.endOf(board, i1);
                LabelData bs2
                        = LabelData.endOf(board, i2);
                cmp = Ints.compare
                        (endSortKey(bs1, board.endLabel(i1)),
                                endSortKey(bs2, board
                                        .endLabel(i2)));
                if (cmp != 0) return cmp;
                s1 = i1.sourceNode();
                s2 = i2.sourceNode();
                cmp = Ints.compare(indices[s1.index()],
                        indices[s2.index()]);
                if (cmp != 0) return cmp;
                bs1 = LabelData.startOf
                        (board, i1);
                bs2 = LabelData.startOf
                        (board, i2);
                return Ints.compare
                        (startSortKey(bs1, board.startLabel(i1)),
                                startSortKey(bs2, board
                                        .startLabel(i2)));
            }
            // Here the arguments are nodes, not edges, and no labels are read.
            case MODE_INDEX: {
                ModelNode s1 = (ModelNode) wire1;
                ModelNode s2 = (ModelNode) wire2;
                return Ints.compare(indices[s1.index()],
                        indices[s2.index()]);
            }
            // Reached for any mode outside 0..6. Where default sits among the cases does not
            // change which case Java selects.
            default: {
                throw new IllegalStateException
                        ((new StringBuffer()
                                .append("Unknown mode ")).append(mode)
                                .toString());
            }

            // No node order is used, so edges of different nodes interleave purely by their end
            // keys, and equal keys compare as 0.
            case MODE_END_ONLY: {
                EdgeRef i1 = (EdgeRef) wire1;
                EdgeRef i2 = (EdgeRef) wire2;
                LayoutGraph board = (LayoutGraph) i1.owner();
                LabelData b1
                        = LabelData.endOf(board, i1);
                LabelData b2
                        = LabelData.endOf(board, i2);
                return Ints.compare
                        (endSortKey(b1, board.endLabel(i1)),
                                endSortKey(b2, board.endLabel(i2)));
            }
            case MODE_START_ONLY: {
                EdgeRef i1 = (EdgeRef) wire1;
                EdgeRef i2 = (EdgeRef) wire2;
                LayoutGraph board = (LayoutGraph) i1.owner();
                LabelData b1
                        = LabelData.startOf(board, i1);
                LabelData b2
                        = LabelData.startOf(board, i2);
                return Ints.compare
                        (startSortKey(b1, board.startLabel(i1)),
                                startSortKey(b2, board.startLabel(i2)));
            }
            // Within one source-node order value, edges go left to right by the x of their start
            // label points, with the x of their end label points breaking ties.
            case MODE_START_OFFSET: {
                EdgeRef i1 = (EdgeRef) wire1;
                EdgeRef i2 = (EdgeRef) wire2;
                LayoutGraph board = (LayoutGraph) i1.owner();
                ModelNode s1 = i1.sourceNode();
                ModelNode s2 = i2.sourceNode();
                int cmp = Ints.compare(indices[s1.index()],
                        indices[s2.index()]);
                if (cmp != 0) return cmp;
                Point h1
                        = board.startLabel(i1);
                Point h2
                        = board.startLabel(i2);
                cmp = Ints.compare(h1.x, h2.x);
                return cmp != 0 ? cmp : Ints.compare
                        (board.endLabel(i1).x,
                                board.endLabel(i2).x);
            }
            // Mirror of the start offset mode: target order first, then end x, then start x.
            case MODE_END_OFFSET: {
                EdgeRef i1 = (EdgeRef) wire1;
                EdgeRef i2 = (EdgeRef) wire2;
                LayoutGraph board = (LayoutGraph) i1.owner();
                ModelNode s1 = i1.targetNode();
                ModelNode s2 = i2.targetNode();
                int cmp = Ints.compare(indices[s1.index()],
                        indices[s2.index()]);
                if (cmp != 0) return cmp;
                Point h1
                        = board.endLabel(i1);
                Point h2
                        = board.endLabel(i2);
                cmp = Ints.compare(h1.x, h2.x);
                return cmp != 0 ? cmp : Ints.compare
                        (board.startLabel(i1).x,
                                board.startLabel(i2).x);
            }
        }
    }

    /* Single ordering key for an end constraint and its point. */
    public static final int endSortKey(LabelData b, Point h)
    {
        // A missing constraint gives key 0. Coordinates are read only when isPresent is true, so h
        // may be null for a constraint without a point; otherwise x and y are truncated to int.
        if (b == null) return 0;
        int x
                = b.isPresent() ? (int) h.x : 0;
        int y = (b.isPresent() ? (int) h.y
                : 0);
        // Checks run right, then bottom, then top, so a constraint flagged on several sides takes
        // the first match. With point (50, 30): right gives 10000 - 30 = 9970, bottom gives -10000
        // + 30 = -9970, top gives -20000 - 50 = -20050, and anything else gives 50.
        if (b.isRight()) return 10000 - y;
        if (b.isBottom()) return -10000 + y;
        if (b.isTop()) return -20000 - x;
        return x;
    }

    /* Single ordering key for a start constraint and its point. */
    public static final int startSortKey(LabelData b, Point h)
    {
        // Null and point handling are the same as in endSortKey.
        if (b == null) return 0;
        int x
                = b.isPresent() ? (int) h.x : 0;
        int y = (b.isPresent() ? (int) h.y
                : 0);
        // Differs from endSortKey in the signs and in testing left instead of top. With point (50,
        // 30): right gives 10030, bottom gives -10030, left gives -20050, and anything else gives
        // 50.
        if (b.isRight()) return 10000 + y;
        if (b.isBottom()) return -10000 - y;
        if (b.isLeft()) return -20000 - x;
        return x;
    }

    /**
     * instanceof also rejects null before any cast, and indices is compared by reference.
     */
    public boolean equals(Object O) {
        if (!(O instanceof WireComparator))
            return false;
        if (this == O) return true;
        if (indices != ((WireComparator) O).indices)
            return false;
        if (mode != ((WireComparator) O).mode)
            return false;
        return true;
    }

    public int hashCode() {
        // Arrays inherit the identity hashCode, which matches the reference comparison in equals.
        // The mode byte is added as a small number; for example, mode 2 adds 2.
        return 31 * (indices == null ? 0 : indices.hashCode())
                   + mode;
    }

}
