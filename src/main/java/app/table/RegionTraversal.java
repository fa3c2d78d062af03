package app.table;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import app.graph.EdgeRef;
import app.graph.ModelNode;

/**
 * Finds the nodes reachable from a start node along outgoing edges. Each reached node is queued;
 * the walk of a node's edges pauses while the queue holds nodes and resumes once they are taken.
 */
class RegionTraversal {
	final ArrayDeque queue = new ArrayDeque();
	final BitSet visited = new BitSet();

	/** Marks the end of the edge as reached and queues it. */
	void visit(EdgeRef edge) {
		visited.set(edge.getEnd().getIndex());
		queue.add(edge.getEnd());
	}

	/** The nodes reachable from start, start first, in the order they were reached. */
	List reach(ModelNode start) {
		List reached = new ArrayList();
		List walks = new ArrayList();
		visited.set(start.getIndex());
		queue.add(start);
		while (!queue.isEmpty() || !walks.isEmpty()) {
			if (!queue.isEmpty()) {
				ModelNode n = (ModelNode) queue.poll();
				reached.add(n);
				walks.add(new FilteredTraversal(this, n));
			} else if (((NodeIterator) walks.get(walks.size() - 1)).prepareNext()) {
				walks.remove(walks.size() - 1);
			}
		}
		return reached;
	}
}
