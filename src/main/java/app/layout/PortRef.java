package app.layout;

/**
 * A port of a port graph and its capacity.
 */
public class PortRef {
	private final Port port;
	private final int cost;

	public PortRef(Port port, int cost) {
		this.port = port;
		this.cost = cost;
	}

	public Port getPort() {
		return this.port;
	}

	public int getCost() {
		return this.cost;
	}
}
