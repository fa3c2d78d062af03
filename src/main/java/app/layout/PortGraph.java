package app.layout;

import java.util.Iterator;
import java.util.List;

/**
 * The ports of a node with the number of edges each may take.
 */
public class PortGraph {
	// provider of the PortGraph of each node
	public static final Object KEY = "PortGraph.KEY";
	private final List refs;

	public PortGraph(List refs) {
		this.refs = refs;
	}

	// the PortRefs
	public Iterator iterator() {
		return this.refs.iterator();
	}
}
