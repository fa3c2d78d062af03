/*
 * Adds a fixed penalty when a step between cells enters or leaves a node, judged by the
 * CROSSING_LIST each cell carries. initialize reads the node penalty and caches the graph bounds
 * only when it is positive. getNodeCost checks a path node against its predecessor, while
 * computeCosts checks one step and writes the same cost into every segment entry. Excluded nodes
 * are ignored, and at a path endpoint a node touching the graph bounds or a port label is treated
 * differently.
 */
package app.layout.penalty;

import app.graph.ModelNode;
import app.geom.Rect;
import app.layout.Label;
import app.layout.filter.NodeFilter;
import app.table.BitKey;

import java.util.Arrays;
import java.util.List;

class NodeCrossingPenalty extends PenaltyBase {
	private static final long LOOKUP_KEY = BitKey
			.createRange(-6026708028725240532L, 4763845506746722736L, null).mixIn(171005059975494L);
	private static final double EPSILON = 1.0E-6D;
	private NodeFilter exclusions;
	private Rect bounds;
	private boolean active;
	private double penalty;

	protected void reset() {
		super.reset();
		this.bounds = null;
		this.exclusions = null;
	}

	protected void setContext(RoutingContext context) {
		super.setContext(context);
		this.exclusions = context.getExclusions();
	}

	protected void initialize(Layout layout) {
		super.initialize(layout);
		this.penalty = layout.getOptions().getSettings().getNodePenalty();
		this.active = this.penalty > 0.0D;
		// bounds stays null when inactive; every use lies behind the active check.
		if (this.active) {
			this.bounds = layout.getGraphBounds().getBounds();
		}

	}

	/**
	 * A path's first node costs nothing; otherwise the penalty is added once when the step from
	 * the predecessor's cell to this cell crosses a node.
	 */
	protected double getNodeCost(PathNode node) {
		if (!this.active) {
			return 0.0D;
		} else {
			double cost = 0.0D;
			if (node.getPrevious() != null) {
				RouteCell current = node.getCell();
				List previousCells = this.getCrossingList(node.getPrevious().getCell());
				List currentCells = this.getCrossingList(current);
				if (this.crossesEdges(node.getPrevious(), previousCells, currentCells)) {
					cost += this.penalty;
				}
			}

			return cost;
		}
	}

	/**
	 * One step-level check decides the cost for all segments instead of the base per-segment loop;
	 * penalties is filled only for a positive cost, otherwise left as passed in.
	 */
	void computeCosts(PathNode previous, RouteCell current, Segment[] segments, Span[] spans, double[] penalties,
			double[] segmentLengths) {
		long key = LOOKUP_KEY ^ 0x4f36fbda4cbbL;
		if (!this.active) {
			this.logPenalty("punish node crossing", 0.0D, false);
		} else {
			double cost = 0.0D;
			if (this.crossesNode(previous, current)) {
				cost = this.penalty;
			}

			if (cost > 0.0D) {
				Arrays.fill(penalties, cost);
			}

			this.logPenalty("punish node crossing", cost, false);
		}
	}

	private boolean crossesNode(PathNode previous, RouteCell toCell) {
		List fromCells = this.getCrossingList(previous.getCell());
		List toCells = this.getCrossingList(toCell);
		return this.crossesEdges(previous, fromCells, toCells);
	}

	/**
	 * A node in the next cell but not the previous one is entered and counts unless the previous
	 * node is an endpoint and the node touches the bounds or a port label; failing that, a node
	 * left behind counts only at such an endpoint when isNodeBlocked holds.
	 */
	private boolean crossesEdges(PathNode previous, List fromCells, List toCells) {
		ModelNode crossedNode = this.findCrossedNode(fromCells, toCells);
		if (crossedNode != null
				&& (!previous.isEndpoint() || !this.intersectsBounds(crossedNode) && !this.overlapsLabels(crossedNode))) {
			return true;
		}

		ModelNode leftNode = this.findLeftNode(fromCells, toCells);
		if (leftNode != null) {
			if (!(previous.isEndpoint() && (this.intersectsBounds(leftNode) || this.overlapsLabels(leftNode)))) {
				return false;
			}

			if (!this.isNodeBlocked(previous)) {
				return false;
			}

			return true;
		}

		return false;
	}

	// Walks back along the path while its cells stay occupied or blocked.
	private boolean isNodeBlocked(PathNode previous) {
		boolean bailOut = RouterOptions.bailOut;
		boolean fromOccupied = true;
		boolean toBlocked = true;
		PathNode node = previous;
		boolean result;

		while (true) {
			scan: {
				if (!fromOccupied) {
					result = toBlocked;
					if (bailOut) {
						break;
					}

					if (!result) {
						break scan;
					}
				}

				if (node != null) {
					fromOccupied &= this.getLayout().isOccupied(node.getCell());
					toBlocked &= this.getLayout().isBlocked(node.getCell());
					node = node.getPrevious();
					if (!bailOut) {
						continue;
					}
				}
			}

			result = fromOccupied;
			break;
		}

		// The walk stops once both flags are false or the path runs out; true only when some
		// visited cell is not occupied and some visited cell is not blocked.
		return !result && !toBlocked;
	}

	private boolean intersectsBounds(ModelNode crossedNode) {
		return this.touchesNode(this.bounds, crossedNode);
	}

	/**
	 * Reads the current edge's port labels on each call and returns true at the first whose bounds
	 * meet the node's bounds.
	 */
	private boolean overlapsLabels(ModelNode crossedNode) {
		boolean bailOut = RouterOptions.bailOut;
		EdgeItem item = this.getContext().getEdgeItem(this.getLayout().getCurrentEdge());
		List portLabels = item.getPortLabels(false);
		if (!portLabels.isEmpty()) {
			Rect nodeBounds = this.getContext().getGraph().boundsOf(crossedNode);
			for (Label portLabel : (List<Label>) portLabels) {
				boolean intersects = nodeBounds.intersects(item.getLabelBounds(portLabel, false));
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

	private boolean touchesNode(Rect bounds, ModelNode crossedNode) {
		Rect nodeBounds = this.getContext().getGraph().boundsOf(crossedNode);
		// Grows the node box by 1e-6 on each side before the test: a 10 x 10 box at (0, 0) is
		// tested from -0.000001 with width 10.000002.
		Rect padded = new Rect(nodeBounds.getX() - 1.0E-6D, nodeBounds.getY() - 1.0E-6D,
				nodeBounds.getWidth() + 2.0E-6D, nodeBounds.getHeight() + 2.0E-6D);
		return padded.intersects(bounds);
	}

	/**
	 * Returns the first non-excluded node of the next cell that the previous cell lacks; a node in
	 * both is returned only when the previous list also holds the current edge's source, otherwise
	 * skipped.
	 */
	private ModelNode findCrossedNode(List fromCells, List toCells) {
		boolean bailOut = RouterOptions.bailOut;
		for (ModelNode candidate : (List<ModelNode>) toCells) {
			while (true) {
				ModelNode node = candidate;
				if (this.exclusions.isExcluded(node)) {
					break;
				}

				if (!fromCells.contains(node)) {
					return node;
				}

				if (!fromCells.contains(this.getLayout().getCurrentEdge().getSource())) {
					break;
				}

				candidate = node;
				if (!bailOut) {
					return candidate;
				}
			}
		}

		return null;
	}

	/**
	 * Returns the first non-excluded node of the previous cell that the next cell lacks, or null.
	 */
	private ModelNode findLeftNode(List fromCells, List toCells) {
		boolean bailOut = RouterOptions.bailOut;
		for (ModelNode touchedNode : (List<ModelNode>) fromCells) {
			while (true) {
				ModelNode node = touchedNode;
				if (this.exclusions.isExcluded(node) || toCells.contains(node)) {
					break;
				}

				touchedNode = node;
				if (!bailOut) {
					return touchedNode;
				}
			}
		}

		return null;
	}

	private List getCrossingList(RouteCell cell) {
		return (List) cell.get(PenaltyKeys.CROSSING_LIST);
	}
}
