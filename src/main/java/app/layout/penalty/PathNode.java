package app.layout.penalty;

import app.layout.Direction;
import app.layout.Orientation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Node of the path search: a partial path that entered its cell through its segment, after the step
 * through the previous node's cell.
 */
public class PathNode {
	private final RouteCell cell;
	private PathNode previous;
	// the step through the previous node's cell that led here
	Span step;
	private Segment segment;
	private Direction direction;
	// from a fixed path
	boolean fixed;
	// at the start or end area of the edge
	boolean endpoint;
	// left out of further search by a callback
	boolean pruned;
	ArrayList edgeEnds;
	// bookkeeping of EdgeDistancePenalty: the node that owns the lists, its list, and lists by cell
	PathNode source;
	ArrayList flagList;
	HashMap flagsByCell;

	public PathNode(RouteCell cell) {
		this.cell = cell;
	}

	public RouteCell getCell() {
		return this.cell;
	}

	public PathNode getPrevious() {
		return this.previous;
	}

	PathNode getParent() {
		return this.previous;
	}

	PathNode getPredecessor() {
		return this.previous;
	}

	PathNode getOrigin() {
		return this.previous;
	}

	public void setParent(PathNode previous) {
		this.previous = previous;
	}

	public Span getStep() {
		return this.step;
	}

	Span getBend() {
		return this.step;
	}

	Object getEdge() {
		return this.step;
	}

	public Segment getSegment() {
		return this.segment;
	}

	Segment getEndpoint() {
		return this.segment;
	}

	public void setSegment(Segment segment) {
		this.segment = segment;
	}

	public void setDirection(Direction direction) {
		this.direction = direction;
	}

	public Orientation getOrientation() {
		if (this.direction == Direction.LEFT) {
			return Orientation.LEFT;
		} else if (this.direction == Direction.RIGHT) {
			return Orientation.RIGHT;
		} else if (this.direction == Direction.TOP) {
			return Orientation.TOP;
		}
		return this.direction == Direction.BOTTOM ? Orientation.BOTTOM : null;
	}

	public boolean isFixed() {
		return this.fixed;
	}

	public boolean isEndpoint() {
		return this.endpoint;
	}

	public void setPruned(boolean pruned) {
		this.pruned = pruned;
	}
}
