package app.layout.penalty;

import java.util.ArrayList;
import java.util.List;

/**
 * Edges routed as one group.
 */
class EdgeGroup {
	private final ArrayList edges = new ArrayList();

	List getEdges() {
		return this.edges;
	}
}
