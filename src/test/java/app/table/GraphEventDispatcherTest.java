/*
 * Tests a ChangeTracker that logs edits on a Config as change objects and replays them onto
 * tracked copies. It also tests the GraphEventDispatcher that feeds graph events into that log.
 * The fields build two nodes joined by one edge and track an unfiltered copy. Each test reads the
 * tracker's change list.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import app.graph.Config;
import app.graph.EdgeRef;
import app.graph.GraphEvent;
import app.graph.ModelNode;

class GraphEventDispatcherTest {
	private final Config g = new Config();
	private final ModelNode a = g.createNode();
	private final ModelNode b = g.createNode();
	private final EdgeRef e = g.createEdge(a, b);
	private final ChangeTracker tracker = new ChangeTracker(g);
	/**
	 * Tracked with a null filter, unlike the filtered copy below, whose predicate rejects every
	 * node.
	 */
	private final Config copy = tracker.track(null);
	private final List changes = tracker.log.changes;

	@Test
	void recordsChangesAndReplaysThemOnATrackedGraph() {
		ModelNode c = g.createNode();
		g.hide(b);
		g.reinsertNode(b);
		g.reinsertEdge(e);
		g.reconnect(e, a, c);

		// Five calls yield six logged changes in this class order. The test later uses the third
		// as the reinsert of b and the sixth as the reconnect.
		assertEquals(List.of(NodeAddChange.class, EdgeRemoveChange.class, ConnectionCreator.class, NodeStateChange.class, EdgeStateChange.class, EdgeEndChange.class),
			changes.stream().map(Object::getClass).toList());

		// Finds b's counterpart in the copy so that the copy can be put into the same hidden state
		// before the replay.
		ModelNode b2 = ChangeTracker.restoreNode(tracker, g, b, copy);
		copy.hide(b2);
		ConnectionCreator reinsert = (ConnectionCreator) changes.get(2);
		// Replaying the reinsert on the copy brings b2 back and returns a NodeSetChange bound to
		// the copy that holds only b2.
		NodeSetChange done = (NodeSetChange) reinsert.createFor(copy);
		assertTrue(copy.containsNode(b2));
		assertEquals(List.of(b2), List.copyOf(done.nodeList));
		assertSame(copy, done.graph);

		((GraphChange) changes.get(5)).removeFrom(g);
		// Removing the reconnect change from g moves e's end from c back to b.
		assertSame(b, e.getEnd());
	}

	@Test
	void delegatesReplayAndFiltersNodes() {
		Config filtered = tracker.track(n -> false);
		ModelNode a2 = ChangeTracker.restoreNode(tracker, g, a, copy);
		ModelNode a3 = ChangeTracker.restoreNode(tracker, g, a, filtered);
		g.hide(a);
		copy.hide(a2);
		filtered.hide(a3);
		GraphChange reinsert = new DelegatingRouteBuilder(g, (GraphChange) changes.get(changes.size() - 1));

		// The delegating change replays onto each graph. The copy and g get their node back, but
		// the filtered copy does not, because its filter rejects every node.
		reinsert.removeFrom(copy);
		reinsert.removeFrom(filtered);
		reinsert.removeFrom(g);

		assertTrue(copy.containsNode(a2));
		assertFalse(filtered.containsNode(a3));
		assertTrue(g.containsNode(a));
	}

	@Test
	void dropsUntrackedGraphsUnusedTypesAndEverythingWhileInactive() {
		int before = changes.size();
		// Of the four events, only the one for g with type 0, sent while active, is logged. Events
		// from an untracked Config, of type 2, from the copy, or sent after setActive(false) add
		// nothing.
		GraphEventDispatcher dispatcher = new GraphEventDispatcher(tracker, tracker.log);
		dispatcher.onGraphEvent(new GraphEvent(new Config(), 0, a));
		dispatcher.onGraphEvent(new GraphEvent(g, 2, a));
		dispatcher.onGraphEvent(new GraphEvent(copy, 0, a));
		dispatcher.setActive(false);
		dispatcher.onGraphEvent(new GraphEvent(g, 0, a));

		assertEquals(before + 1, changes.size());
		assertFalse(dispatcher.isActive());
	}
}
