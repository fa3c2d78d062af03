/*
 * Tests RegionCollector. It copies the children of the given root group nodes, with the edges
 * among them, into a target graph and maps nodes between source and target. Each test builds r
 * containing a and b, with a containing c, adds edges a-b, a-c and c-x, and collects from r.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import org.junit.jupiter.api.Test;

import app.diagram.group.LayoutGraph;
import app.graph.ModelNode;

class RegionCollectorTest {
	private final GraphView view = new GraphView();
	private final ModelNode r = view.createNode();
	private final ModelNode a = view.createNode();
	private final ModelNode b = view.createNode();
	private final ModelNode c = view.createNode();
	private final ModelNode x = view.createNode();

	private RegionCollector collect(boolean depthFirst) {
		LayoutGraph groups = new LayoutGraph(view);
		groups.setParent(a, r);
		groups.setParent(b, r);
		groups.setParent(c, a);
		view.createEdge(a, b);
		view.createEdge(a, c);
		view.createEdge(c, x);
		RegionCollector collector = new RegionCollector(view);
		collector.setDepthFirst(depthFirst);
		collector.collect(List.of(r));
		return collector;
	}

	@Test
	void collectsTheChildrenOfTheRootsAndTheirInnerEdges() {
		RegionCollector collector = collect(false);

		// Without depth-first, only a and b are copied, together with the one edge between them;
		// c, inside group a, has no counterpart.
		assertEquals(2, collector.getTarget().nodeCount());
		assertEquals(1, collector.getTarget().edgeCount());
		// forwardNode maps a node into the target and backNode maps it back, so the round trip
		// returns a.
		assertSame(a, collector.backNode(collector.forwardNode(a)));
		assertNull(collector.forwardNode(c));
	}

	@Test
	void depthFirstAlsoCollectsTheContentOfGroups() {
		RegionCollector collector = collect(true);

		// Depth-first adds c and the edge a-c. x lies outside r, so it stays out, and so does edge
		// c-x.
		assertEquals(3, collector.getTarget().nodeCount());
		assertEquals(2, collector.getTarget().edgeCount());
		assertNull(collector.forwardNode(x));
	}

	@Test
	void aFlatViewGivesNoRegion() {
		GraphView flat = new GraphView();
		RegionCollector collector = new RegionCollector(flat);
		collector.collect(List.of(flat.createNode()));

		// A GraphView with no parent assignments yields no target graph.
		assertNull(collector.getTarget());
	}
}
