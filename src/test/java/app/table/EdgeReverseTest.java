/*
 * Checks that an EdgeReverse captured before a reconnect puts the edge back on its old ends with
 * undo, and onto the new ends again with swapEnds.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import app.graph.Config;
import app.graph.EdgeRef;
import app.graph.ModelNode;

class EdgeReverseTest {
	@Test
	void undoesAndRedoesAReconnection() {
		Config g = new Config();
		ModelNode a = g.createNode();
		ModelNode b = g.createNode();
		ModelNode c = g.createNode();
		ModelNode d = g.createNode();
		EdgeRef e = g.createEdge(a, b);
		// Created before the reconnect, so it remembers a and b as the ends to restore.
		EdgeReverse reverse = new EdgeReverse(g, e);
		g.reconnect(e, c, d);

		reverse.undo();
		assertSame(a, e.getStart());
		assertSame(b, e.getEnd());

		reverse.swapEnds();
		assertSame(c, e.getStart());
		assertSame(d, e.getEnd());
	}
}
