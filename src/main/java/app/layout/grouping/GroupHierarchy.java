package app.layout.grouping;

import app.diagram.group.LayoutGraph;
import app.graph.ModelNode;

/**
 * Group nesting of a graph for the router. Top level nodes have the root, null, as parent; a graph
 * without groups has no group node.
 */
public class GroupHierarchy {
	private final LayoutGraph groups;

	public GroupHierarchy(LayoutGraph groups) {
		this.groups = groups;
	}

	public boolean isGroupNode(ModelNode node) {
		return this.groups != null && this.groups.isGroupNode(node);
	}

	public ModelNode getRoot() {
		return null;
	}

	public ModelNode getParent(ModelNode node) {
		return this.groups != null ? this.groups.getParent(node) : null;
	}
}
