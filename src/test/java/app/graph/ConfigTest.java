/*
 * Checks the graph container's hide and reinsert operations, cursors that allow removal while
 * iterating, and the linked list behind ModeCollection.
 */
package app.graph;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.jupiter.api.Test;

class ConfigTest
{
	@Test
	void hideAndReinsertKeepEndsAndRenumber()
	{
		final Config g = new Config();
		final ModelNode a = g.createNode();
		final ModelNode b = g.createNode();
		final ModelNode c = g.createNode();
		final EdgeRef ab = g.createEdge(a, b);
		final EdgeRef bc = g.createEdge(b, c);
		g.hide(b);
		assertFalse(g.containsEdge(ab) || g.containsEdge(bc) || g.containsNode(b));
		// Hiding b renumbers the remaining nodes, so c moves from index 2 to 1.
		assertEquals(1, c.index());
		assertEquals(0, a.degree());
		g.reinsertNode(b);
		g.reinsertEdge(bc);
		// A reinserted node goes to the end, and only the edge reinserted explicitly comes back;
		// ab stays out.
		assertArrayEquals(new ModelNode[] {a, c, b}, g.getNodeArray());
		assertArrayEquals(new EdgeRef[] {bc}, g.getEdgeArray());
		assertSame(b, bc.source());
		assertSame(c, bc.target());
		g.restore(bc);
		// After restore, c rather than b is the source of bc, and bc moves from b's out list to
		// c's.
		assertSame(c, bc.source());
		assertSame(bc, c.firstOutEdge());
		assertNull(b.firstOutEdge());
	}

	@Test
	void cursorsSurviveChangesWhileIterating()
	{
		final Config g = new Config();
		final ModelNode a = g.createNode();
		final ModelNode b = g.createNode();
		g.createEdge(a, b);
		g.createEdge(b, a);
		int visited = 0;
		for (final ItemCursor c = g.edges(); c.ok(); c.next())
		{
			// Removing the current edge inside the loop still lets the cursor move on to the
			// second edge.
			g.remove(c.current());
			visited++;
		}
		assertEquals(2, visited);
		assertEquals(0, g.edgeCount());
		final ChildIterator nodes = g.nodes();
		assertSame(a, nodes.next());
		// next() returns the current node and then advances, so current() is b afterwards.
		assertSame(b, nodes.current());
		nodes.advance();
		assertFalse(nodes.ok());
	}

	@Test
	void modeCollectionIsALinkedList()
	{
		final ModeCollection list = new ModeCollection(Arrays.asList(3, 1));
		final ListCell two = list.insertBefore(2, list.lastCell());
		list.addFirst(0);
		assertEquals(Arrays.asList(0, 3, 2, 1), list);
		list.removeCell(two);
		// A removed cell keeps its link to its former successor.
		assertEquals(1, two.next().value());
		Collections.sort(list);
		assertEquals(Arrays.asList(0, 1, 3), new ArrayList(list));
		// The Object cast selects remove(Object) over remove(int index), so the value 1 is
		// removed, not the element at index 1.
		assertTrue(list.remove((Object)1));
		assertEquals(0, list.takeFirst());
		assertEquals(3, list.first());
		final NodeSelection nodes = new NodeSelection();
		final Config g = new Config();
		nodes.add(g.createNode());
		final List seen = new ArrayList();
		for (final Object n : nodes)
		{
			seen.add(n);
		}
		assertEquals(1, seen.size());
	}
}
