package app.layout.penalty;

import static org.junit.jupiter.api.Assertions.*;

import app.graph.Config;
import app.graph.ModelNode;
import app.layout.Orientation;
import app.layout.Port;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import org.junit.jupiter.api.Test;

/** PEN-15: the order of edge ends at nodes. */
class EdgeOrderGraphTest {

	@Test
	void ordersTheSlotsOfTheNodes() {
		Config source = new Config();
		for (int i = 0; i < 5; i++) {
			source.createNode();
		}
		ModelNode[] nodes = source.getNodeArray();
		EdgeOrderGraph order = new EdgeOrderGraph(new Router(), source);
		assertEquals(10, order.size());

		// the LEFT end of node 2 takes slot 2, the RIGHT end of node 3 slot 8; the mirrored slots are
		// 7 and 3
		order.addEdgeOrder(new Endpoint(nodes[2], null, Orientation.LEFT, 0),
				new Endpoint(nodes[3], null, Orientation.RIGHT, 0), 3);
		// values for one pair add up; a zero sum drops the edge
		order.addOrderEdge(0, 1, 2);
		order.addOrderEdge(0, 1, -2);
		assertEquals(3, order.graph.edgeCount());

		int[] rank = order.computeOrder();
		assertEquals(2, order.graph.edgeCount());
		assertTrue(rank[2] < rank[8]);
		assertTrue(rank[3] < rank[7]);
		assertTrue(order.toString().contains("+03"));
	}

	@Test
	void endpointComparatorUsesThePortOrderBeforeTheNodeOrder() {
		Config g = new Config();
		ModelNode n = g.createNode();
		Endpoint byPort = new Endpoint(n, new Port(255, 1), Orientation.TOP, 9);
		Endpoint byNode = new Endpoint(n, null, Orientation.TOP, 2);
		Endpoint first = new Endpoint(n, new Port(255, 0), Orientation.TOP, 5);
		ArrayList ends = new ArrayList(Arrays.asList(byNode, byPort, first));
		Collections.sort(ends, new EndpointComparator());
		assertEquals(Arrays.asList(first, byPort, byNode), ends);
	}
}
