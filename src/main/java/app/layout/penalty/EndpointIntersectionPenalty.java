package app.layout.penalty;

import app.geom.Rect;
import app.graph.ModelNode;
import app.layout.LabelInsets;
import app.layout.Orientation;

import java.util.List;

/**
 * Penalizes path segments that end near the target node while the bounds of the source and the target node overlap.
 */
@SuppressWarnings("rawtypes")
class EndpointIntersectionPenalty extends PenaltyBase implements PenaltyCallback {
  /**
   * Set by initialize and true only while the source and target bounds overlap; every other method
   * returns zero or prunes when it is false.
   */
  private boolean active;
  private static final double EPSILON = 1e-6d;
  private static final double MARGIN_FACTOR = 2d;
  private double margin;

  private Interval horizontalExtent;
  private Interval verticalExtent;
  private Interval horizontalZone;
  private Interval verticalZone;
  private double penalty;

  protected void setContext(final RoutingContext context) {
    super.setContext(context);
    // The margin is read once here, so initialize always widens the zones by the margin of the
    // current context.
    margin = getContext().getSettings().getMargin();
  }

  protected void reset() {
    super.reset();
    horizontalExtent = null;
    verticalExtent = null;
    horizontalZone = null;
    verticalZone = null;
  }

  protected void initialize(final Layout layout) {
    // The boxes, zones and penalty are only recomputed for overlapping nodes; they are only read
    // after the active check in getCrossingCost.
    active = nodesOverlap();

    if (active) {
      final Rect targetRect = layout.getTargetNode().getBounds();
      final ModelNode targetNode = layout.getEdge().getTargetNode();
      final LabelInsets targetLabelInsets = LabelInsets.of(getContext().getGraph(), targetNode);

      // horizontal and vertical extent of the target node
      horizontalExtent = new Interval(targetRect.getX(), targetRect.getX() + targetRect.getWidth());
      verticalExtent = new Interval(targetRect.getY(), targetRect.getY() + targetRect.getHeight());

      // the same extents, widened by the margin and the label insets
      horizontalZone = new Interval(targetRect.getX() - margin - targetLabelInsets.left, targetRect.getX() + targetRect.getWidth() + margin + targetLabelInsets.right);
      verticalZone = new Interval(targetRect.getY() - margin - targetLabelInsets.top, targetRect.getY() + targetRect.getHeight() + margin + targetLabelInsets.bottom);

      // The penalty is the smaller of the spacing and twice the max size, e.g. spacing 10 and max
      // size 8 give min(10, 16) = 10.
      penalty = Math.min(layout.getGraphInfo().getSettings().getSpacing(), MARGIN_FACTOR * layout.getGraphInfo().getSettings().getMaxSize());
    }
    // Registered even when inactive, so adjustPath can prune every path in that case.
    layout.getCallbacks().add(this);
  }

  protected void endLayout(final Layout layout) {
    super.endLayout(layout);
    getLayout().getCallbacks().remove(this);
  }

  protected void beginLayout(final Layout layout) {
    super.beginLayout(layout);
    getLayout().getCallbacks().remove(this);
  }

  protected double getCrossingCost(final PathNode path) {
    // A segment that follows a fixed segment is never penalized.
    if (active && (path.getPrevious() == null || !path.getPrevious().isFixed())) {
      if (touchesTarget(path.getCell()) && matchesSide(path) && intersectsZone(path)) {
        recordPenalty("HEUR Punish intersecting source and target", penalty, true);
        return penalty;
      }

    }
    return 0d;
  }

  /**
   * Returns whether the endpoint coordinate of the given segment lies on the side of the target node extent that
   * matches the segment's orientation.
   * 
   * @param path
   * @return
   */
  private boolean matchesSide(final PathNode path) {
    final Orientation orientation = path.getOrientation();

    // matchesSide checks the x extent for horizontal orientations and the y extent otherwise.
    final Interval interval = orientation.isHorizontal() ? horizontalExtent : verticalExtent;

    // TOP and BOTTOM endpoints must not pass the maximum; all other orientations must reach at
    // least the minimum.
    if (orientation == Orientation.TOP || orientation == Orientation.BOTTOM) {
      return path.getEndpoint().getCoordinate() <= interval.getMax();
    }
    return path.getEndpoint().getCoordinate() >= interval.getMin();
  }

  /**
   * Returns whether the endpoint zone of the given segment overlaps the widened extent of the target node.
   * 
   * @param path
   * @return
   */
  private boolean intersectsZone(final PathNode path) {

    // This picks the opposite axis from matchesSide: horizontal orientations test the widened y
    // zone.
    final Interval interval = path.getOrientation().isHorizontal() ? verticalZone : horizontalZone;
    return path.getEndpoint().getZone().overlaps(interval);
  }

  @Override
  public void adjustPath(final PathNode path, final Layout layout, final byte phase) {

    if (!active) {
      path.setPruned(true);
    } else if (phase == 1 || phase == 2) {
      final PathNode prev = path.getPrevious();
      if (prev != null && prev.isFixed()) {
        path.setPruned(true);
        return;
      }

      if (!touchesTarget(path.getCell())) {
        path.setPruned(true);
      }
    }
  }

  @Override
  protected boolean isApplicable(final PathNode path) {
    final boolean hasBend = path.getBend() != null;

    // Applies only to segments with a bend, and only when the nodes do not overlap or the segment
    // is fixed.
    return (!active || path.isFixed()) && hasBend;
  }

  /**
   * Returns whether the bounds of the source node and the target node overlap.
   */
  private boolean nodesOverlap() {
    final Rect edgeSource = getLayout().getSourceNode().getBounds();
    final Rect edgeTarget = getLayout().getTargetNode().getBounds();

    // EPSILON makes touching bounds count as overlapping, e.g. a source ending at x = 10 and a
    // target starting at x = 10 overlap, since 10 > 10 - 1e-6.
    return edgeSource.x + edgeSource.width > edgeTarget.x - EPSILON && edgeSource.y + edgeSource.height > edgeTarget.y - EPSILON && edgeSource.x < edgeTarget.x + edgeTarget.width + EPSILON
        && edgeSource.y < edgeTarget.y + edgeTarget.height + EPSILON;
  }

  /**
   * Returns whether the source or target list of the given cell contains the target node of the current edge.
   * 
   * @param cell
   * @return
   */
  private boolean touchesTarget(final RouteCell cell) {
    final List startList = getSourceList(cell);
    final List targetList = getTargetList(cell);
    final ModelNode targetNodeId = getLayout().getEdge().getTargetNode();
    return startList.contains(targetNodeId) || targetList.contains(targetNodeId);
  }

  private List getSourceList(final RouteCell cell) {
    return (List) cell.get(PenaltyKeys.SOURCE_LIST);
  }

  private List getTargetList(final RouteCell cell) {
    return (List) cell.get(PenaltyKeys.TARGET_LIST);
  }

}
