/*
 * Charges the self-loop cost from the settings to routes of self loops only, in two ways.
 * getNodeCost charges a path whose orientation matches the side of a target port when only the
 * target ports have sided ports. computeCosts and getSegmentCost charge each segment in a
 * self-loop cell while the path has fewer than three counted bends, unless both port lists have
 * sided ports. initialize caches selfLoop, cost and bendsPresent, which the other methods read.
 */
package app.layout.penalty;

import app.layout.Orientation;
import app.layout.Port;

import java.util.List;

/**
 * Penalizes self loop routes that have too few bends or approach the node from the side of a target port. Only
 * applicable to self loops.
 */
class SelfLoopPenalty extends PenaltyBase {
  private double cost;

  private boolean bendsPresent;

  private boolean selfLoop;

  @Override
  protected void initialize(final Layout layout) {
    final app.graph.EdgeRef edge = layout.getEdge();
    selfLoop = edge.isSelfLoop();

    // For other edges, cost and bendsPresent are left as they were; every later method checks
    // selfLoop first.
    if (!selfLoop) {
      return;
    }

    cost = layout.getGraphInfo().getSettings().getSelfLoopCost();

    final SelfLoopInfo info = getContext().getSelfLoops(edge);
    if (info != null) {
      final List src = info.getPorts(true);
      final List tgt = info.getPorts(false);
      // True only when both lists hold a port whose sides value differs from 255; a null or empty
      // list gives false.
      bendsPresent = hasSidedPort(src) && hasSidedPort(tgt);
    } else {
      bendsPresent = false;
    }
  }

  @Override
  protected double getNodeCost(final PathNode path) {
    if (!selfLoop) {
      return 0d;
    }

    final app.graph.EdgeRef edge = getLayout().getEdge();

    final SelfLoopInfo info = getContext().getSelfLoops(edge);
    if (info != null) {
      final List src = info.getPorts(true);
      final List tgt = info.getPorts(false);
      // Charged only when the source ports have no sided port but the target ports do.
      if (!hasSidedPort(src) && hasSidedPort(tgt)) {
        // punish if the orientation matches the side of a target port
        for (final Port port : (List<Port>) tgt) {
          if (matchesDirection(port.getSides(), path.getOrientation())) {
            return cost;
          }

        }
      }
    }
    return 0d;
  }

  private boolean matchesDirection(final int sides, final Orientation orientation) {
    // The values 1, 2, 4 and 8 each match one orientation; any other value, such as 3 or 255,
    // matches every orientation.
    switch (sides) {
    case 1:
      // left:
      return orientation == Orientation.LEFT;
    case 2:
      // bottom
      return orientation == Orientation.BOTTOM;
    case 4:
      // TOP:
      return orientation == Orientation.TOP;
    case 8:
      // right:
      return orientation == Orientation.RIGHT;
    default:
      return true;
    }
  }

  /**
   * Returns whether the given list contains a port whose sides value differs from 255.
   * 
   * @param ports
   */
  private boolean hasSidedPort(final List ports) {

    if (ports == null || ports.isEmpty()) {
      return false;
    } else {
      for (final Port port : (List<Port>) ports) {
        final int sides = port.getSides();
        if (sides != 255) {
          return true;
        }
      }
      return false;

    }
  }

  @Override
  void computeCosts(final PathNode path, final RouteCell focus, final Segment[] segments, final Span[] bends,
      final double[] penalties, final double[] segmentLengths) {

    // Each early return logs zero and skips super, leaving penalties untouched: not a self loop,
    // zero cost or bendsPresent, or a focus cell outside the self loop.
    if (!selfLoop) {
      logPenalty("missing selfloop bend penalty", 0d, false);
      return;
    } else if (cost == 0d || bendsPresent) {
      logPenalty("missing selfloop bend penalty", 0d, false);
      return;
    } else if (!getLayout().isSelfLoopCell(focus)) {
      logPenalty("missing selfloop bend penalty", 0d, false);
      return;
    }

    super.computeCosts(path, focus, segments, bends, penalties, segmentLengths);
  }

  @Override
  protected double getSegmentCost(final PathNode path, final RouteCell focus, final Segment segment, final Span bend, final double segmentLength) {

    double cost = 0;
    if (getLayout().isSelfLoopCell(focus)) {
      // count the bends !

      int bendCount = countBends(path);
      // Example: two kind-2 bends count 2 and are charged; one kind-1 and one kind-2 bend count 3
      // and cost nothing.
      if (bendCount < 3) {
        cost = this.cost;
      }
    }
    recordPenalty("missing selfloop bend penalty", cost, false);
    return cost;

  }

  private int countBends(final PathNode path) {

    int bendCount = 0;
    PathNode seg = path;
    // Walks back until a node has no predecessor or no bend; kind 2 adds one bend, kinds 1 and 3
    // add two, and other kinds add none.
    while (seg.getPrevious() != null && seg.getBend() != null) {
      final Span bend = seg.getBend();
      seg = seg.getPrevious();
      switch (bend.getKind()) {
      case 2:
        bendCount++;
        break;
      case 1:
      case 3:
        bendCount += 2;
        break;
      default:
        break;
      }
    }

    return bendCount;
  }

}
