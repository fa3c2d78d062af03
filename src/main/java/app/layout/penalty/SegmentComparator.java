/*
 * Orders RefinedSegment objects at one parameter index, first by kind and then by offset.
 * GroupSegmentSplitter uses it before splitting, so that segments of equal kind and offset end up
 * next to each other.
 */
package app.layout.penalty;

import java.util.Comparator;

/**
 * Orders segments by their kind and then by their offset at one index.
 */
class SegmentComparator implements Comparator {

    private final int segmentIndex;

    private final GroupSegmentSplitter splitter;

    SegmentComparator(GroupSegmentSplitter splitter, int segmentIndex) {
        this.splitter = splitter;
        this.segmentIndex = segmentIndex;
    }

    @Override
    public int compare(Object o1, Object o2) {
        RefinedSegment first = (RefinedSegment) o1;
        RefinedSegment second = (RefinedSegment) o2;
        int diff = first.kinds[segmentIndex] - second.kinds[segmentIndex];
        if (diff != 0) {
            return diff;
        }
        double fdiff = first.offsets[segmentIndex] - second.offsets[segmentIndex];
        // Offsets are compared exactly, so values less than 1e-6 apart still sort apart; the
        // splitter treats them as equal.
        return fdiff == 0d ? 0 : fdiff < 0d ? -1 : 1;
    }
}
