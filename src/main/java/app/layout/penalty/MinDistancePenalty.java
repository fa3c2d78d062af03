/*
 * Adds a weight when a routed step runs too close to a node other than the current edge's source
 * and target. setContext takes the exclusion filter and initialize, only when the weight is
 * positive, caches the end nodes, graph bounds and the edge's label item; reset clears them. The
 * checks compare the FIRST_NODES and CROSSING_LIST lists stored on the previous and next cell, and
 * judge a node by whether its box, grown by node distance and label insets, meets the graph bounds
 * or a port label of the edge.
 */
package app.layout.penalty;

import app.graph.EdgeRef;
import app.graph.ModelNode;
import app.geom.Rect;
import app.layout.Label;
import app.layout.LabelInsets;
import app.layout.filter.NodeFilter;
import app.table.BitKey;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

class MinDistancePenalty extends PenaltyBase {
	private static final long LOOKUP_KEY = BitKey
			.createRange(5716174447078447157L, 2196452886281907423L, null).mixIn(134068016364877L);
	/**
	 * Nodes this filter excludes are skipped by every neighbour search.
	 */
	private NodeFilter exclusions;
	private Rect bounds;
	private ModelNode sourceNode;
	private ModelNode targetNode;
	private EdgeItem labels;
	private boolean labelsVisible;
	/**
	 * Weight added per failed check; zero or less disables the penalty.
	 */
	private double penaltyWeight;
	private boolean enabled;

	protected void reset() {
		super.reset();
		this.sourceNode = null;
		this.targetNode = null;
		this.bounds = null;
		this.exclusions = null;
		this.labels = null;
		this.labelsVisible = false;
	}

	protected void setContext(RoutingContext context) {
		super.setContext(context);
		this.exclusions = context.getExclusions();
	}

	/**
	 * Needs setContext first, since the label item is read through the context; cached nodes,
	 * bounds and labels stay null when the weight is not positive.
	 */
	protected void initialize(Layout layout) {
		super.initialize(layout);
		this.penaltyWeight = layout.getOptions().getSettings().getMinDistancePenalty();
		this.enabled = this.penaltyWeight > 0.0D;
		if (this.enabled) {
			EdgeRef currentEdge = this.getLayout().getCurrentEdge();
			this.sourceNode = currentEdge.getSource();
			this.targetNode = currentEdge.getTarget();
			this.bounds = layout.getGraphBounds().getBounds();
			this.labels = this.getContext().getEdgeItem(currentEdge);
			this.labelsVisible = hasVisibleLabel(this.labels);
		}
	}

	/**
	 * Returns true at the first label that is non-null and not of kind 255; an empty or
	 * all-skipped list gives false.
	 */
	private static boolean hasVisibleLabel(EdgeItem labels) {
		boolean bailOut = RouterOptions.bailOut;
		Iterator iterator = labels.getLabels(false).iterator();

		scan: while (true) {
			boolean hasNext = iterator.hasNext();
			while (hasNext) {
				Label label = (Label) iterator.next();
				if (label == null || label.getKind() == 255) {
					continue scan;
				}

				hasNext = true;
				if (!bailOut) {
					return hasNext;
				}
			}

			return false;
		}
	}

	/**
	 * A path's first node costs nothing; otherwise the weight is added once for another neighbour
	 * in the cell and once more for a blocking node on the step, so weight 5 yields 0, 5 or 10.
	 */
	protected double getNodeCost(PathNode node) {
		double cost = 0.0D;
		if (this.enabled && node.getPrevious() != null) {
			if (this.hasOtherNeighbor(node.getCell())) {
				cost += this.penaltyWeight;
			}

			if (this.hasBlockingNode(node.getPrevious(), node.getCell(), node.getSegment())) {
				cost += this.penaltyWeight;
			}
		}

		return cost;
	}

	/**
	 * Only the first cell node that is not excluded and is neither end of the edge is tested; it
	 * counts when it neither overlaps a port label nor meets the graph bounds.
	 */
	private boolean hasOtherNeighbor(RouteCell cell) {
		boolean bailOut = RouterOptions.bailOut;
		List fromNeighbours = this.getFirstNodes(cell);
		ModelNode otherNeighbor = null;
		for (ModelNode neighbor : (List<ModelNode>) fromNeighbours) {
			if (!this.exclusions.isExcluded(neighbor) && neighbor != this.sourceNode && neighbor != this.targetNode) {
				otherNeighbor = neighbor;
				break;
			}
		}

		if (otherNeighbor != null && !this.overlapsLabels(otherNeighbor) && !this.intersectsBounds(otherNeighbor)) {
			return true;
		}

		return false;
	}

	/**
	 * With visible labels the base class costs each segment through getSegmentCost; otherwise one
	 * check without a segment decides a single cost written to every entry, and a zero cost leaves
	 * penalties as passed in.
	 */
	void computeCosts(PathNode previous, RouteCell current, Segment[] segments, Span[] spans, double[] penalties,
			double[] segmentLengths) {
		long key = LOOKUP_KEY ^ 0x1ab78de8e162L;
		double cost = 0.0D;
		// with visible labels every segment is costed on its own
		if (this.labelsVisible) {
			super.computeCosts(previous, current, segments, spans, penalties, segmentLengths);
			if (!RouterOptions.bailOut) {
				return;
			}
		}

		if (this.enabled && this.hasBlockingNode(previous, current, null)) {
			cost = this.penaltyWeight;
		}

		if (cost > 0.0D) {
			Arrays.fill(penalties, cost);
		}

		this.logPenalty("punish minimal node to edge distance", cost, false);
	}

	/**
	 * Per-segment form reached through the base computeCosts; passing the segment lets
	 * hasBlockingNode apply its label test.
	 */
	protected double getSegmentCost(PathNode previous, RouteCell cell, Segment segment, Span penaltySpan,
			double segmentLength) {
		long key = LOOKUP_KEY ^ 0x2d1d0e1099ddL;
		double cost = 0.0D;
		if (this.enabled && this.hasBlockingNode(previous, cell, segment)) {
			cost = this.penaltyWeight;
		}

		this.recordPenalty("punish minimal node to edge distance", cost, false);
		return cost;
	}

	/**
	 * Three cases in order: a free node of the next cell that touches neither bounds nor port
	 * labels; a free node that meets the bounds when the edge has labels but none on this segment;
	 * or a node left behind that touches bounds or port labels while isBlockedBothSides holds.
	 */
	private boolean hasBlockingNode(PathNode previous, RouteCell cell, Segment segment) {
		RouteCell currentCell = previous.getCell();
		List crossingList = this.getCrossingList(currentCell);
		List fromNeighbours = this.getFirstNodes(currentCell);
		List toNeighbours = this.getFirstNodes(cell);
		ModelNode freeNode = this.findFreeNode(fromNeighbours, toNeighbours, crossingList);
		if (freeNode != null && !this.intersectsBounds(freeNode) && !this.overlapsLabels(freeNode)) {
			return true;
		} else if (freeNode != null && this.intersectsBounds(freeNode) && segment != null
				&& !this.hasValidRoute(currentCell, cell, segment)) {
			return true;
		} else {
			// Unlike findFreeNode, which is given the previous cell's crossing list, this search
			// uses the next cell's list.
			ModelNode blockingNode = this.findBlockedNode(fromNeighbours, toNeighbours, this.getCrossingList(cell));
			if (blockingNode == null) {
				return false;
			} else {
				boolean touchesBounds = this.intersectsBounds(blockingNode) || this.overlapsLabels(blockingNode);
				if (!touchesBounds) {
					return false;
				}

				if (!this.isBlockedBothSides(previous)) {
					return false;
				}

				return true;
			}
		}
	}

	// Walks back along the path while its cells stay at the source or target side.
	private boolean isBlockedBothSides(PathNode previous) {
		boolean bailOut = RouterOptions.bailOut;
		boolean fromOccupied = true;
		boolean toOccupied = true;
		Layout layoutData = this.getLayout();
		PathNode node = previous;
		boolean result;

		while (true) {
			scan: {
				if (!fromOccupied) {
					result = toOccupied;
					if (bailOut) {
						break;
					}

					if (!result) {
						break scan;
					}
				}

				if (node != null) {
					RouteCell cell = node.getCell();
					boolean cellOccupied = layoutData.isOccupied(cell)
							|| this.getFirstNodes(cell).contains(this.sourceNode);
					fromOccupied &= cellOccupied;
					boolean cellBlocked = layoutData.isBlocked(cell) || this.getFirstNodes(cell).contains(this.targetNode);
					toOccupied &= cellBlocked;
					node = node.getPrevious();
					if (!bailOut) {
						continue;
					}
				}
			}

			result = fromOccupied;
			break;
		}

		// The walk stops once both flags are false or the path runs out; the result is true only
		// when some visited cell fails the source test and some visited cell fails the target
		// test.
		return !result && !toOccupied;
	}

	private boolean intersectsBounds(ModelNode blockingNode) {
		return this.touchesNode(this.bounds, blockingNode);
	}

	/**
	 * True when the edge has no labels at all, or when at least one of them lies between the two
	 * cells on this segment.
	 */
	private boolean hasValidRoute(RouteCell currentCell, RouteCell cell, Segment segment) {
		return this.labels.getLabels(false).size() == 0
				|| this.labels.getLabelsBetween(currentCell, cell, segment, false).size() != 0;
	}

	/**
	 * True at the first port label of the edge whose bounds meet the node's bounds; false when
	 * there are none.
	 */
	private boolean overlapsLabels(ModelNode neighbor) {
		boolean bailOut = RouterOptions.bailOut;
		List portLabels = this.labels.getPortLabels(false);
		if (!portLabels.isEmpty()) {
			Rect nodeBounds = this.getContext().getGraph().boundsOf(neighbor);
			for (Label portLabel : (List<Label>) portLabels) {
				boolean intersects = nodeBounds.intersects(this.labels.getLabelBounds(portLabel, false));
				while (intersects) {
					intersects = true;
					if (!bailOut) {
						return intersects;
					}
				}
			}
		}

		return false;
	}

	// Node bounds grown by the node distance and the node's label insets.
	private boolean touchesNode(Rect bounds, ModelNode neighbor) {
		double distance = this.getContext().getOptions().getNodeDistance();
		Rect nodeBounds = this.getContext().getGraph().boundsOf(neighbor);
		LabelInsets nodeLabelInsets = LabelInsets.of(this.getContext().getGraph(), neighbor);
		// With node distance 10 and a left inset 5, a 30 x 20 node at (0, 0) starts at x = -15 and
		// is 55 plus the right inset wide.
		Rect padded = new Rect(nodeBounds.getX() - distance - nodeLabelInsets.left,
				nodeBounds.getY() - distance - nodeLabelInsets.top,
				nodeBounds.getWidth() + 2.0D * distance + nodeLabelInsets.left + nodeLabelInsets.right,
				nodeBounds.getHeight() + 2.0D * distance + nodeLabelInsets.top + nodeLabelInsets.bottom);
		return padded.intersects(bounds);
	}

	/**
	 * Scans the next cell's nodes, skipping excluded ones and those also in the previous cell;
	 * returns the first not in the crossing list, or one that is listed when the list holds the
	 * source node and the next cell has more than one node.
	 */
	private ModelNode findFreeNode(List fromNeighbours, List toNeighbours, List crossings) {
		boolean bailOut = RouterOptions.bailOut;
		for (ModelNode separatedToNeighbour : (List<ModelNode>) toNeighbours) {
			while (true) {
				ModelNode node = separatedToNeighbour;
				if (this.exclusions.isExcluded(node) || fromNeighbours.contains(node)) {
					break;
				}

				if (!crossings.contains(node)) {
					return node;
				}

				if (!crossings.contains(this.sourceNode) || toNeighbours.size() <= 1) {
					break;
				}

				separatedToNeighbour = node;
				if (!bailOut) {
					return separatedToNeighbour;
				}
			}
		}

		return null;
	}

	/**
	 * Returns the first node of the previous cell that is not excluded and absent from both the
	 * next cell and its crossing list, or null.
	 */
	private ModelNode findBlockedNode(List fromNeighbours, List toNeighbours, List crossingList) {
		boolean bailOut = RouterOptions.bailOut;
		for (ModelNode neighbor : (List<ModelNode>) fromNeighbours) {
			while (true) {
				ModelNode node = neighbor;
				if (this.exclusions.isExcluded(node) || toNeighbours.contains(node) || crossingList.contains(node)) {
					break;
				}

				neighbor = node;
				if (!bailOut) {
					return neighbor;
				}
			}
		}

		return null;
	}

	/**
	 * These lists must be present on every cell reached here, since the scans iterate and query
	 * them directly.
	 */
	private List getFirstNodes(RouteCell cell) {
		return (List) cell.get(PenaltyKeys.FIRST_NODES);
	}

	private List getCrossingList(RouteCell cell) {
		return (List) cell.get(PenaltyKeys.CROSSING_LIST);
	}

}
