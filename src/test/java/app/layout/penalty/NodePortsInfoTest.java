/*
 * Checks the per-node port bookkeeping that NodePortsInfo builds from the PortGraph provider.
 * Lookups return one shared instance per node, and a node without a port graph gets none. Each use
 * of a port counts against its capacity, and freeing a use gives the room back.
 */
package app.layout.penalty;

import static org.junit.jupiter.api.Assertions.*;

import app.graph.Config;
import app.graph.DataMap;
import app.graph.ModelNode;
import app.layout.Port;
import app.layout.PortGraph;
import app.layout.PortRef;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

/** PEN-16: a node's port capacity as ports are used and freed. */
class NodePortsInfoTest {

	@Test
	void keepsTheUseOfEachPortAgainstItsCapacity() {
		Config graph = new Config();
		ModelNode node = graph.createNode();
		ModelNode bare = graph.createNode();
		Port p1 = new Port(1, 0);
		Port p2 = new Port(8, 1);
		DataMap portGraphs = new DataMap();
		// The first port admits two uses and the second one; the assertions below bear this out.
		portGraphs.put(node, new PortGraph(Arrays.asList(new PortRef(p1, 2), new PortRef(p2, 1))));
		graph.addDataProvider(PortGraph.KEY, portGraphs);
		graph.addDataProvider(NodePortsInfo.NODE_PORTS_KEY, new DataMap());

		NodePortsInfo info = NodePortsInfo.getInfo(node);
		assertSame(info, NodePortsInfo.getInfo(node));
		assertNull(NodePortsInfo.getInfo(bare));
		assertEquals(Arrays.asList(p1, p2), info.getPorts());
		info.increment(p1);
		info.increment(p2);
		// After one use each, the second port is full, so it leaves the open list and shows up in
		// getEdges, while the first still has room.
		assertEquals(Arrays.asList(p1), info.getPorts());
		assertEquals(Arrays.asList(p2), info.getEdges());
		info.decrement(p2);
		// Freeing the use puts the port back in its declared place.
		assertEquals(Arrays.asList(p1, p2), info.getPorts());
	}
}
