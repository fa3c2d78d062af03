package app.layout;

/**
 * The four directions of the plane; the compass names are the same instances.
 */
public final class Direction {
	public static final Direction LEFT = new Direction();
	public static final Direction RIGHT = new Direction();
	public static final Direction TOP = new Direction();
	public static final Direction BOTTOM = new Direction();
	public static final Direction WEST = LEFT;
	public static final Direction EAST = RIGHT;
	public static final Direction NORTH = TOP;
	public static final Direction SOUTH = BOTTOM;

	private Direction() {
	}

	public Direction getDirection() {
		return this;
	}
}
