/*
 * Turns crossings with other edges into a cost for each segment of the path being routed, scaled
 * by the crossing cost from the layout settings. When that cost is positive, initialize registers
 * the penalty as a layout callback, and beginLayout and endLayout remove it. getSegmentCost counts
 * crossings through sumCrossings, either directly for the whole bend or incrementally by walking
 * back over straight bends and correcting the counts of earlier segments. sumCrossings can store
 * the collected crossing records on the bend's pending list, which adjustPath later moves into the
 * path node's edgeEnds for findCrossing to search.
 */
package app.layout.penalty;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * This penalty is responsible for penalizing crossings of edges.
 */
class CrossingPenalty extends PenaltyBase implements PenaltyCallback {

  private double crossingCost;

  @Override
  protected void initialize(final Layout layout) {
    super.initialize(layout);
    crossingCost = layout.getGraphInfo().getSettings().getCrossingCost();
    if (isEnabled()) {
      layout.getCallbacks().add(this);
    }
  }

  @Override
  protected void endLayout(final Layout layout) {
    super.endLayout(layout);
    if (isEnabled()) {
      getLayout().getCallbacks().remove(this);
    }
  }

  @Override
  protected void beginLayout(final Layout layout) {
    super.beginLayout(layout);
    if (isEnabled()) {
      getLayout().getCallbacks().remove(this);
    }
  }

  /**
   * A crossing cost of zero or below turns off both the callback registration and the cost
   * computation.
   */
  private boolean isEnabled() {
    return crossingCost > 0d;
  }

  void computeCosts(final PathNode path, final RouteCell cell, final Segment[] segments, final Span[] bends, final double[] penalties, final double[] segmentLengths) {
    // When disabled, only a zero penalty is logged and super is skipped, so the penalties array
    // keeps its values.
    if (!isEnabled()) {
      logPenalty("crossing cost", 0, false);
      return;
    }

    super.computeCosts(path, cell, segments, bends, penalties, segmentLengths);
  }

  protected double getSegmentCost(final PathNode path, final RouteCell cell, final Segment segment, final Span bend, final double segmentLength) {

    int crossings = 0;

    // This branch covers no bend, a bend of nonzero kind, or a bend whose ends connect; crossings
    // are counted from the bend's first to last interval and their records are saved on the bend.
    if (bend == null || bend.getKind() != 0 || bend.getFirst().connects(bend.getLast())) {
      crossings = bend == null ? 0 : sumCrossings(path, bend, bend.getFirst().getInterval(), bend.getLast().getInterval(), true);
      // Example: 3 crossings at a crossing cost of 2.5 give 7.5; a negative count gives 0.
      final double cost = Math.max(crossings, 0) * crossingCost;
      recordPenalty("crossing cost", cost, false);
      return cost;
    } else {
      // calculate our added crossings
      Interval prev = bend.getFirst().getInterval();
      // Only a kind-0 bend whose ends don't connect gets here; the new segment's interval is
      // counted against itself, without saving records.
      Interval next = segment.getInterval();
      crossings += sumCrossings(path, bend, next, next, false);

      // walk back along the path and correct the crossings of the earlier segments
      boolean straight = true;
      Span oldBend = path.getBend();
      PathNode oldSegment = path.getPrevious();
      while (straight && oldSegment != null && oldBend != null) {
        Interval t1 = prev;
        Interval t2 = next;
        // The walk goes on over kind-0 bends; at the first other kind, prev and next both become
        // that bend's first interval, and that step's correction is the last one.
        straight = oldBend.getKind() == 0;
        if (!straight) {
          prev = oldBend.getFirst().getInterval();
          next = prev;
        }

        // Replaces the crossings counted for the old interval pair with those for the new pair;
        // for example, an old count of 2 and a new count of 1 lower the total by 1.
        crossings = crossings - sumCrossings(oldSegment, oldBend, prev, t1, false) + sumCrossings(oldSegment, oldBend, next, t2, false);

        oldSegment = oldSegment.getPrevious();
        oldBend = oldSegment == null ? null : oldSegment.getBend();
      }
      // Corrections can push the running total below zero, so it is clamped before scaling.
      final double cost = Math.max(crossings, 0) * crossingCost;
      recordPenalty("crossing cost", cost, false);
      return cost;
    }
  }

  /**
   * Counts the crossings of the given bend with the bends registered in the cell of the given segment.
   * 
   * @param save
   *          whether the recorded edge ends are stored at the given bend.
   * @return The number of crossings.
   */
  private int sumCrossings(final PathNode segment, final Span bend, final Interval prev, final Interval current,
      final boolean save) {
    int crossings = 0;

    final app.graph.ModeCollection edgeOwners = segment.getCell().getOwner().getSteps();
    if (edgeOwners != null && !edgeOwners.isEmpty()) {
      final ArrayList edgeEnds = new ArrayList(edgeOwners.size());
      final HashSet countedOwners = new HashSet();
      app.graph.ListCell cursor = edgeOwners.getFirst();
      while (cursor != null) {

        final Span other = (Span) cursor.getItem();

        final EdgeEnd crossingEdge = findCrossing(segment, getLayout().getEdge(), other.getEdgeRef());
        final CrossingResult result = other.getCostFunction().compute(bend, crossingEdge, prev, current);
        final EdgeOwner owner = other.getOwner();

        // HashSet.add returns false for an owner already seen, so an owner with two spans whose
        // counts are 1 and 2 adds only 1; spans with a null owner are counted every time.
        if (owner == null || countedOwners.add(owner)) {
          // add crossing costs only the first time an
          // owner is encountered
          crossings += result.getCount();
        }

        // Records are collected whether or not this span's count was added.
        if (result.isRecorded()) {
          edgeEnds.add(result.getRecord());
        }
        cursor = cursor.getNext();
      }
      // With save false or no records, bend.pending keeps whatever it held before.
      if (save && !edgeEnds.isEmpty()) {
        bend.pending = edgeEnds;
      }
    }
    return crossings;
  }

  /**
   * Returns the edge end of the given segment between <code>first</code> and <code>second</code>, or
   * <code>null</code> if there is none.
   */
  private EdgeEnd findCrossing(final PathNode segment, final app.graph.EdgeRef first, final app.graph.EdgeRef second) {

    final ArrayList edgeEnds = segment.edgeEnds;
    if (edgeEnds != null && !edgeEnds.isEmpty()) {
      for (int i = 0; i < edgeEnds.size(); i++) {
        final EdgeEnd edge = (EdgeEnd) edgeEnds.get(i);
        // Matches by reference identity and direction: an end running from second to first is not
        // returned.
        if (edge.getSource() == first && edge.getTarget() == second) {
          return edge;
        }
      }
    }
    return null;
  }

  public void adjustPath(final PathNode path, final Layout layout, final byte phase) {
    // Skipped in phase 0, for the first node of a path and for nodes without a bend; the node then
    // refers to the same list as the bend's pending field, which may be null.
    if (phase != 0 && path.getPrevious() != null && path.getBend() != null) {
      path.edgeEnds = path.getBend().pending;
    }
  }

}
