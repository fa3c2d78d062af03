package app.table;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

/**
 * The state of a resumable walk over the children of a root node: pending steps (a stack),
 * queued work, the visited nodes and the steps finished so far, in order.
 */
class LayoutTask {
	final TaskGraph graph;
	final Object root;
	final ArrayDeque queue = new ArrayDeque();
	final BitSet visited = new BitSet();
	final List steps = new ArrayList();
	final List finished = new ArrayList();

	LayoutTask(TaskGraph graph, Object root) {
		this.graph = graph;
		this.root = root;
	}
}
