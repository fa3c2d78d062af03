package app.layout;

/**
 * Orientation of a route part: the side it points to.
 */
public final class Orientation {
	public static final Orientation LEFT = new Orientation();
	public static final Orientation RIGHT = new Orientation();
	public static final Orientation TOP = new Orientation();
	public static final Orientation BOTTOM = new Orientation();

	private Orientation() {
	}

	public boolean isHorizontal() {
		return this == LEFT || this == RIGHT;
	}
}
