/*
 * Tests RunBatchIterator on a LayoutTask whose root has four children, with n3 marked as a group
 * node. It also tests the FilteredTraversal and RegionTraversal used to walk outward from a node.
 * describe turns each finished step into a short tag so that the order of steps can be compared.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import app.diagram.group.LayoutGraph;
import app.graph.Config;
import app.graph.ModelNode;

class RunBatchIteratorTest {
	private final Config g = new Config();
	private final ModelNode root = g.createNode();
	private final ModelNode n1 = g.createNode();
	private final ModelNode n2 = g.createNode();
	private final ModelNode n3 = g.createNode();
	private final ModelNode n4 = g.createNode();

	private LayoutTask task() {
		LayoutGraph groups = new LayoutGraph(g);
		for (ModelNode n : List.of(n1, n2, n3, n4)) {
			groups.setParent(n, root);
		}
		groups.setGroupNode(n3);
		return new LayoutTask(new TaskGraph(groups), root);
	}

	private static String describe(Object step) {
		if (step instanceof BatchStep) {
			// A tag is "batch" plus the batch's node count, or "pre" or "post" plus the node
			// index.
			return "batch" + ((BatchStep) step).nodes.size();
		}
		return (step instanceof PreStep ? "pre" : "post") + (step instanceof PreStep ? ((PreStep) step).node : ((PostStep) step).node).index();
	}

	@Test
	void runsStepsAndBatchesSplitAtGroupNodes() {
		LayoutTask task = task();

		assertTrue(new RunBatchIterator(task).advance());

		List order = new ArrayList();
		task.finished.forEach(s -> order.add(describe(s)));
		// Each child gets post then pre. A batch closes right after group node n3 and holds three
		// nodes; the last batch holds only n4.
		assertEquals(List.of("post1", "pre1", "post2", "pre2", "post3", "pre3", "batch3", "post4", "pre4", "batch1"), order);
		// All four children end up visited, and no steps remain.
		assertEquals(4, task.visited.cardinality());
		assertTrue(task.steps.isEmpty());
	}

	@Test
	void stopsWhenTheQueueFills() {
		LayoutTask task = task();
		// A node already waiting in the queue makes advance return false before any step finishes.
		task.queue.add(n1);

		assertFalse(new RunBatchIterator(task).advance());
		assertTrue(task.finished.isEmpty());
	}

	@Test
	void filteredWalksPauseWhileTheQueueHoldsWork() {
		ModelNode x = g.createNode();
		g.createEdge(n1, n1);
		g.createEdge(n1, n2);
		g.createEdge(n1, n3);
		g.createEdge(n2, n3);
		g.createEdge(n3, x);
		RegionTraversal region = new RegionTraversal();
		FilteredTraversal walk = new FilteredTraversal(region, n1);
		// n1 is marked visited beforehand, so its self-loop adds nothing. prepareNext returns
		// false while it still puts newly reached neighbours into the queue.
		region.visited.set(n1.index());

		assertFalse(walk.prepareNext());
		assertEquals(List.of(n2), List.copyOf(region.queue));
		region.queue.clear();
		assertFalse(walk.prepareNext());
		region.queue.clear();
		assertTrue(walk.prepareNext());

		// reach follows edges forward from n2: through n3, then x.
		assertEquals(List.of(n2, n3, x), new RegionTraversal().reach(n2));
	}
}
