package app.layout;

/**
 * A port of a node: the sides it may lie on (1 left, 2 bottom, 4 top, 8 right, 255 any) and its
 * order among the ports of the node.
 */
public class Port {
	private final int sides;
	private final int order;

	public Port(int sides, int order) {
		this.sides = sides;
		this.order = order;
	}

	public int getSides() {
		return this.sides;
	}

	public int getOrder() {
		return this.order;
	}
}
