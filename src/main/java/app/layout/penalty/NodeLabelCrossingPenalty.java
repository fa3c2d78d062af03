/*
 * Adds a node label crossing cost to the segments of a path in a cell: the label cost from the
 * settings times each crossing value stored on the cell, summed.
 */
package app.layout.penalty;

import java.util.Arrays;
import java.util.List;

/**
 * Punishes pathsegments that would cross through node labels.
 */
class NodeLabelCrossingPenalty extends PenaltyBase {

  private double cost;
  private boolean enabled;

  protected void initialize(final Layout layout) {
    super.initialize(layout);
    cost = getLayout().getGraphInfo().getSettings().getLabelCost();
    // A label cost of zero or below disables the penalty, and computeLabelCrossings then returns
    // 0.
    enabled = cost > 0d;
  }

  void computeCosts(final PathNode path, final RouteCell focus, final Segment[] segments, final Span[] bends,
      final double[] penalties, final double[] segmentLengths) {
    final double cost = computeLabelCrossings(focus);
    logPenalty("punish node label crossing", cost, false);
    if (cost > 0) {
      // Every entry gets the same cell total, overwriting earlier values; a zero total leaves the
      // array unchanged.
      Arrays.fill(penalties, cost);
    }
  }

  private double computeLabelCrossings(final RouteCell cell) {
    if (!enabled) {
      return 0d;
    }
    final List nodeCrossings = (List) cell.get(PenaltyKeys.NODE_LABEL_CROSSINGS);
    if (nodeCrossings != null && nodeCrossings.size() != 0) {
      double costs = 0;
      // Example: stored values 0.5 and 2 with a label cost of 10 give 25.
      for (final Double crossingValue : (List<Double>) nodeCrossings) {
        costs += crossingValue * this.cost;
      }
      return costs;
    }
    return 0d;
  }

}
