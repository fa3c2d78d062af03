/*
 * Defines byte direction codes and a fixed set of shared Direction instances built from them. The
 * constructor is private, so the constants below are the only instances, and each one keeps its
 * code in a final field that getCode returns.
 */
package app.mirira;

/**
 * An immutable wrapper around a direction code.
 */
public final class Direction {

	public static final byte UNDEFINED_CODE = -1;

	public static final byte CENTER_CODE = 0;

	public static final byte NORTH_CODE = 1;

	public static final byte EAST_CODE = 2;

	public static final byte SOUTH_CODE = 4;

	public static final byte WEST_CODE = 5;

	public static final byte NORTHEAST_CODE = 6;

	public static final Direction UNDEFINED = new Direction(UNDEFINED_CODE);

	static final Direction CENTER = new Direction(Direction.CENTER_CODE);

	static final Direction EAST = new Direction(Direction.EAST_CODE);

	static final Direction NORTH = new Direction(Direction.NORTH_CODE);

	static final Direction SOUTH = new Direction(Direction.SOUTH_CODE);

	static final Direction WEST = new Direction(Direction.WEST_CODE);

	/**
	 * Built from the literal 6, so its code equals NORTHEAST_CODE and getCode cannot tell the two
	 * apart.
	 */
	static final Direction MIDDLE = new Direction((byte) 0x6);

	final byte code;

	private Direction(final byte code) {
		this.code = code;
	}

	/**
	 * Returns the direction code.
	 */

	public byte getCode() {
		return this.code;
	}

}
