package app.table;

import java.util.HashMap;
import java.util.Map;

import app.graph.ChildIterator;
import app.graph.Config;
import app.graph.EdgeRef;
import app.graph.GraphEvent;
import app.graph.GraphListener;
import app.graph.ItemCursor;
import app.graph.ModelNode;

/**
 * Records the changes of a root graph in a change log and keeps copies of the root graph whose
 * nodes and edges stand for the root's, so that a recorded change can be taken back in the root
 * and in every copy.
 */
final class ChangeTracker implements GraphListener {
	private final Config root;
	/** Tracked graph to a map from root element to copy element and back. */
	private final Map graphs = new HashMap();
	private final Map filters = new HashMap();
	/** Root edge to its ends as last seen, so a change of ends can be taken back. */
	private final Map ends = new HashMap();
	final ChangeLog log = new ChangeLog();

	ChangeTracker(Config root) {
		this.root = root;
		for (ItemCursor c = root.edges(); c.ok(); c.next()) {
			onGraphEvent(new GraphEvent(root, 1, c.current()));
		}
		// The dispatcher is registered first, so a record of changed ends still sees the old ends.
		root.addGraphListener(new GraphEventDispatcher(this, log));
		root.addGraphListener(this);
	}

	/** Keeps the ends of created and reconnected edges. */
	public void onGraphEvent(GraphEvent event) {
		if (event.getType() == 1 || event.getType() == 9) {
			EdgeRef e = (EdgeRef) event.getData();
			ends.put(e, new ModelNode[] {e.getStart(), e.getEnd()});
		}
	}

	/**
	 * Makes a tracked copy of the visible nodes and edges of the root graph. Changes are taken back
	 * in the copy only for nodes the filter accepts; a null filter accepts all.
	 */
	Config track(NodeFilter filter) {
		Config copy = new Config();
		Map map = new HashMap();
		for (ChildIterator c = root.nodes(); c.ok(); c.next()) {
			ModelNode n = copy.createNode();
			map.put(c.node(), n);
			map.put(n, c.node());
		}
		for (ItemCursor c = root.edges(); c.ok(); c.next()) {
			EdgeRef e = c.current();
			EdgeRef f = copy.createEdge((ModelNode) map.get(e.getStart()), (ModelNode) map.get(e.getEnd()));
			map.put(e, f);
			map.put(f, e);
		}
		graphs.put(copy, map);
		filters.put(copy, filter);
		return copy;
	}

	static NodeFilter getNodeFilter(ChangeTracker tracker, Config graph) {
		return (NodeFilter) tracker.filters.get(graph);
	}

	/** The node of target that stands for node of source, or null. */
	static ModelNode restoreNode(ChangeTracker tracker, Config source, ModelNode node, Config target) {
		return (ModelNode) tracker.counterpart(source, node, target);
	}

	/** The edge of target that stands for edge of source, or null. */
	static EdgeRef restoreEdge(ChangeTracker tracker, Config source, EdgeRef edge, Config target) {
		return (EdgeRef) tracker.counterpart(source, edge, target);
	}

	/** The ends the edge of source had before its last change: source end, then target end. */
	static ModelNode[] previousEnds(ChangeTracker tracker, Config source, EdgeRef edge) {
		ModelNode[] known = (ModelNode[]) tracker.ends.get(tracker.counterpart(source, edge, tracker.root));
		if (known == null) {
			return new ModelNode[] {edge.getStart(), edge.getEnd()};
		}
		return new ModelNode[] {restoreNode(tracker, tracker.root, known[0], source), restoreNode(tracker, tracker.root, known[1], source)};
	}

	static Config getRootGraph(ChangeTracker tracker) {
		return tracker.root;
	}

	static Map getGraphs(ChangeTracker tracker) {
		return tracker.graphs;
	}

	private Object counterpart(Config source, Object item, Config target) {
		if (source == target) {
			return item;
		}
		Object inRoot = item;
		if (source != root) {
			Map map = (Map) graphs.get(source);
			inRoot = map == null ? null : map.get(item);
		}
		if (inRoot == null || target == root) {
			return inRoot;
		}
		Map map = (Map) graphs.get(target);
		return map == null ? null : map.get(inRoot);
	}
}
