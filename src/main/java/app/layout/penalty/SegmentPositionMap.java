/*
 * Keeps one SegmentPosition per edge; setting the same edge again replaces its earlier entry.
 */
package app.layout.penalty;

import app.graph.EdgeRef;

import java.util.HashMap;

/**
 * Segment positions by edge.
 */
class SegmentPositionMap {
	private final HashMap positions = new HashMap();

	void set(EdgeRef edge, SegmentPosition position) {
		this.positions.put(edge, position);
	}

	/**
	 * Null when the edge was never set.
	 */
	SegmentPosition get(EdgeRef edge) {
		return (SegmentPosition) this.positions.get(edge);
	}
}
