package app.table;

import java.util.Collection;
import java.util.Iterator;

import app.diagram.group.LayoutGraph;
import app.graph.ModelNode;

/**
 * The group hierarchy as a {@link LayoutTask} walks it: the children of a node, where each group
 * node closes a run of its preceding siblings.
 */
class TaskGraph {
	private final LayoutGraph hierarchy;

	TaskGraph(LayoutGraph hierarchy) {
		this.hierarchy = hierarchy;
	}

	Object nodesOf(Object root) {
		return hierarchy.getChildren((ModelNode) root);
	}

	Iterator iteratorOf(Object nodes) {
		return nodes instanceof Iterator ? (Iterator) nodes : ((Collection) nodes).iterator();
	}

	boolean isRunBoundary(ModelNode node) {
		return hierarchy.isGroupNode(node);
	}
}
