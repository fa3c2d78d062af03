/*
 * Checks that PartitionedLayouter finds partitions, runs its delegate with the edges between
 * partitions hidden, then brings those edges back for the assigner and the post processor, and
 * that it needs a partition finder.
 */
package app.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.graph.EdgeRef;
import app.graph.ModelNode;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class PartitionedLayouterTest
{
	@Test
	void hidesCrossingEdgesWhileTheDelegateRunsThenAssignsAndPostProcesses()
	{
		LayoutGraph graph = new LayoutGraph();
		ModelNode a = graph.createNode();
		ModelNode b = graph.createNode();
		ModelNode c = graph.createNode();
		EdgeRef ab = graph.createEdge(a, b);
		EdgeRef bc = graph.createEdge(b, c);
		List calls = new ArrayList();

		PartitionedLayouter layouter = new PartitionedLayouter();
		// a and b share partition 0 and c is in 1, so only bc runs between partitions.
		layouter.setPartitionFinder((g, parts) -> {
			parts.put(a, 0);
			parts.put(b, 0);
			parts.put(c, 1);
		});
		layouter.setDelegate(new Layouter()
		{
			public boolean canLayout(final LayoutGraph g)
			{
				return false;
			}

			public void doLayout(final LayoutGraph g)
			{
				// The delegate records whether each edge is present: ab is, the crossing edge bc
				// is not.
				calls.add("delegate " + g.containsEdge(ab) + " " + g.containsEdge(bc));
			}
		});
		layouter.setPartitionAssigner((g, parts, crossing) -> {
			assertFalse(crossing.getBool(ab));
			assertTrue(crossing.getBool(bc));
			assertEquals(1, parts.getInt(c));
			// By the time the assigner runs, bc is back in the graph.
			calls.add("assign " + g.containsEdge(bc));
		});
		layouter.setPartitionPostProcessor((g, parts, crossing) -> calls.add("post " + crossing.getBool(bc)));

		layouter.doLayout(graph);

		assertEquals(List.of("delegate true false", "assign true", "post true"), calls);
		assertTrue(graph.containsEdge(bc));
		// canLayout returns false here, where the delegate's canLayout is also false.
		assertFalse(layouter.canLayout(graph));
	}

	@Test
	void needsAFinder()
	{
		IllegalStateException thrown =
				assertThrows(IllegalStateException.class, () -> new PartitionedLayouter().doLayout(new LayoutGraph()));
		// The check for a missing finder throws an IllegalStateException with this message, here
		// on an empty graph.
		assertEquals("PartitionFinder must not be null", thrown.getMessage());
	}
}
