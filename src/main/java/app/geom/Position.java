package app.geom;

/**
 * An immutable point in world coordinates.
 */
public final class Position {
	public static final Position ORIGIN = new Position(0, 0);

	public final double x;
	public final double y;

	public Position(double x, double y) {
		this.x = x;
		this.y = y;
	}
}
