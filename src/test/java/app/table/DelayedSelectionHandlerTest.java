/*
 * Drives a SelectionController through a burst of selection changes on a GraphView and waits past
 * its delay. It then flushes the Swing event queue so the callback that adds to the settled list
 * has run. The tests expect exactly one settled event per burst, carrying an element of the kind
 * the controller's mode keeps.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import app.graph.EdgeSelection;
import app.graph.ModelNode;
import app.graph.NodeSelection;

class DelayedSelectionHandlerTest {
	@Test
	void passesOnTheLastNodeSelectionOfABurstOnce() throws Exception {
		GraphView g = new GraphView();
		ModelNode a = g.createNode();
		ModelNode b = g.createNode();
		ModelNode c = g.createNode();
		List settled = new ArrayList();
		// Mode 1 with a 100 ms delay: the later edge selection does not replace node b as the
		// settled payload.
		SelectionController controller = new SelectionController(g, 1, 100, settled::add);

		g.selectNodes(new NodeSelection(a).nodes());
		g.selectNodes(new NodeSelection(b).nodes());
		g.selectEdges(new EdgeSelection(g.createEdge(a, b)).edges());
		// An event from a different GraphView for node c neither adds a second settled event nor
		// changes the payload.
		new DelayedSelectionHandler(controller).onGraph2DSelectionEvent(new ElementEvent(new GraphView(), c));
		// Sleep past the delay, then run an empty invokeAndWait so that anything posted to the
		// event thread has finished before the asserts.
		Thread.sleep(400);
		SwingUtilities.invokeAndWait(() -> { });

		assertEquals(1, settled.size());
		assertSame(b, ((ElementEvent) settled.get(0)).getPayload());
	}

	@Test
	void edgeModeKeepsOnlyEdges() throws Exception {
		GraphView g = new GraphView();
		ModelNode a = g.createNode();
		List settled = new ArrayList();
		// Mode 2 with a 20 ms delay: only the edge selection comes through.
		new SelectionController(g, 2, 20, settled::add);

		g.selectNodes(new NodeSelection(a).nodes());
		g.selectEdges(new EdgeSelection(g.createEdge(a, a)).edges());
		Thread.sleep(200);
		SwingUtilities.invokeAndWait(() -> { });

		assertEquals(1, settled.size());
		assertEquals(true, ((ElementEvent) settled.get(0)).isEdge());
	}
}
