/*
 * Pairs a source and target EdgeRef with a payload object and a mutable count; the static
 * accessors expose the same fields to other code in the package.
 */
package app.layout.penalty;

import app.graph.EdgeRef;

class EdgeEnd {
	private final EdgeRef source;
	private final EdgeRef target;
	private Object payload;
	private int count;

	EdgeEnd(EdgeRef source, EdgeRef target, Object payload, int count) {
		this.source = source;
		this.target = target;
		this.payload = payload;
		this.count = count;
	}

	public EdgeRef getTarget() {
		return this.target;
	}

	public EdgeRef getSource() {
		return this.source;
	}

	public int getCount() {
		return this.count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * Compares payloads with equals, so this end's payload must be non-null.
	 */
	public boolean differsFrom(EdgeEnd other) {
		return !this.payload.equals(other.payload);
	}

	static Object getPayload(EdgeEnd end) {
		return end.payload;
	}

	static EdgeRef sourceOf(EdgeEnd end) {
		return end.source;
	}

	static EdgeRef targetOf(EdgeEnd end) {
		return end.target;
	}
}
