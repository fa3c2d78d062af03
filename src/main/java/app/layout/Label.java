package app.layout;

import app.geom.Size2;

/**
 * A label of the layout: its size, the direction it is read in, and its kind (255: hidden).
 */
public class Label {
	private final Size2 size;
	private final Direction direction;
	private final int kind;

	public Label(Size2 size, Direction direction, int kind) {
		this.size = size;
		this.direction = direction;
		this.kind = kind;
	}

	public Size2 getSize() {
		return this.size;
	}

	public Direction getDirection() {
		return this.direction;
	}

	public int getKind() {
		return this.kind;
	}
}
