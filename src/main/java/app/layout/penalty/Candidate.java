package app.layout.penalty;

/**
 * A path found by the search: its key (the path's identity) and its cost.
 */
public class Candidate {
	private final Object key;
	private final double cost;

	public Candidate(Object key, double cost) {
		this.key = key;
		this.cost = cost;
	}

	public Object getKey() {
		return this.key;
	}

	public double getCost() {
		return this.cost;
	}
}
