/*
 * Orders placements by their interval on the owner's axis: ascending by minimum, and for equal
 * minima descending by maximum, so the wider interval comes first.
 */
package app.layout.penalty;

import java.util.Comparator;

/**
 * Internal class implementing a source order comparison.
 */
class SourceOrderComparator implements Comparator {

  /**
   * The owner's axis is read on each comparison, so changing it changes the order of later
   * comparisons.
   */
  private final PlacementSorter owner;

  SourceOrderComparator(final PlacementSorter owner) {
    this.owner = owner;
  }

  /**
   * Compares two placements, using the source interval for comparison.
   */
  public int compare(final Object o1, final Object o2) {
    final Interval source1 = ((Placement) o1).get(owner.axis).getInterval();
    final double min1 = source1.getMin();
    final Interval source2 = ((Placement) o2).get(owner.axis).getInterval();
    final double min2 = source2.getMin();
    if (min1 < min2) {
      return -1;
    } else if (min1 > min2) {
      return 1;
    }
    final double max1 = source1.getMax();
    final double max2 = source2.getMax();
    // Example: [0,5] against [0,3] returns -1, so [0,5] sorts first.
    if (max1 > max2) {
      return -1;
    } else if (max1 < max2) {
      return 1;
    }
    return 0;
  }
}
