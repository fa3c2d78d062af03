package app.layout.penalty;

import app.graph.EdgeRef;
import app.layout.Direction;

import java.util.ArrayList;

/**
 * One step of a route through one cell, from its entry segment to its exit segment. The entry
 * direction names the side the route enters on, the exit direction the side opposite to the one it
 * leaves on, so a straight pass has two equal directions.
 */
public class Span {
	private final EdgeRef edge;
	private final RouteCell cell;
	private final Direction entryDirection;
	private final Direction exitDirection;
	private final Segment entry;
	private final Segment exit;
	// index of the first hop of the edge's path in this step
	final int hopIndex;
	private final CostFunction costFunction;
	EdgeOwner owner;
	// edge ends recorded when this step was costed
	ArrayList pending;

	public Span(EdgeRef edge, RouteCell cell, Direction entryDirection, Direction exitDirection, Segment entry,
			Segment exit, int hopIndex) {
		this.edge = edge;
		this.cell = cell;
		this.entryDirection = entryDirection;
		this.exitDirection = exitDirection;
		this.entry = entry;
		this.exit = exit;
		this.hopIndex = hopIndex;
		this.costFunction = new CostFunction(this);
	}

	/**
	 * 0 straight, 2 one bend (adjacent sides), 1 two bends back to the entry side, 3 any other step,
	 * such as one that starts or ends inside the cell.
	 */
	public byte getKind() {
		if (this.entryDirection == null || this.exitDirection == null) {
			return 3;
		} else if (this.entryDirection == this.exitDirection) {
			return 0;
		} else if (isHorizontal(this.entryDirection) == isHorizontal(this.exitDirection)) {
			return 1;
		}
		return 2;
	}

	private static boolean isHorizontal(Direction direction) {
		return direction == Direction.LEFT || direction == Direction.RIGHT;
	}

	public RouteCell getCell() {
		return this.cell;
	}

	public Segment getEntrySegment() {
		return this.entry;
	}

	public Segment getExitSegment() {
		return this.exit;
	}

	Segment getFirst() {
		return this.entry;
	}

	Segment getLast() {
		return this.exit;
	}

	public EdgeRef getEdgeRef() {
		return this.edge;
	}

	CostFunction getCostFunction() {
		return this.costFunction;
	}

	EdgeOwner getOwner() {
		return this.owner;
	}
}
