/*
 * Checks that AccessorLayouter runs a layouter on a copy: layoutGraph returns the computed node
 * boxes, edge shapes and bounds without touching the graph, while doLayout writes them back.
 */
package app.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.graph.ChildIterator;
import app.graph.EdgeRef;
import app.graph.ItemCursor;
import app.graph.ModelNode;

import org.junit.jupiter.api.Test;

class AccessorLayouterTest
{
	/** Moves every node 10 to the right and gives every edge one bend at (50, 50). */
	static final Layouter SHIFT = new Layouter()
	{
		public boolean canLayout(final LayoutGraph graph)
		{
			return true;
		}

		public void doLayout(final LayoutGraph graph)
		{
			for (ChildIterator nc = graph.nodeIterator(); nc.hasNext(); nc.next())
			{
				graph.setLocation(nc.current(), graph.getNodeX(nc.current()) + 10, graph.getNodeY(nc.current()));
			}
			for (ItemCursor ec = graph.edgeCursor(); ec.hasNext(); ec.next())
			{
				graph.getShape(ec.current()).addPoint(50, 50);
			}
		}
	};

	@Test
	void laysOutACopyAndCommitsOnlyInPlace()
	{
		LayoutGraph graph = new LayoutGraph();
		ModelNode n = graph.createNode();
		ModelNode m = graph.createNode();
		graph.setSize(n, 30, 20);
		graph.setLocation(n, 0, 0);
		graph.setLocation(m, 100, 0);
		EdgeRef e = graph.createEdge(n, m);
		AccessorLayouter layouter = new AccessorLayouter(SHIFT);

		// The same graph is passed twice; the results are read from the returned accessor only.
		GraphAccessor result = layouter.layoutGraph(graph, graph);
		Bounds box = result.getNodeBox(n);
		assertEquals(10, box.getX());
		assertEquals(0, box.getY());
		assertEquals(30, box.getWidth());
		assertEquals(20, box.getHeight());
		assertEquals(1, result.getEdgeShape(e).pointCount());
		// The bounds run from n's new x of 10 to 140 and, because of the bend at (50, 50), from y
		// 0 down to 50.
		assertEquals(new java.awt.Rectangle(10, 0, 130, 50), result.getBounds());
		// nothing was committed
		assertEquals(0, graph.getNodeX(n));
		// The graph still holds n at x 0 and the edge without bends.
		assertEquals(0, graph.getShape(e).pointCount());

		layouter.doLayout(graph);
		assertEquals(10, graph.getNodeX(n));
		// m moves from 100 to 110 by the same shift of 10.
		assertEquals(110, graph.getNodeX(m));
		assertEquals(1, graph.getShape(e).pointCount());
		assertEquals(new app.geom.Point(50, 50), graph.getShape(e).getPoint(0));

		// an edge is committed after its moved nodes, in whatever order the elements hash
		for (int run = 0; run < 50; run++)
		{
			LayoutGraph g = new LayoutGraph();
			EdgeRef f = g.createEdge(g.createNode(), g.createNode());
			layouter.doLayout(g);
			// The end offsets stay at zero in every run.
			assertEquals(new app.geom.Point(0, 0), g.getSourceOffset(f));
			assertEquals(new app.geom.Point(0, 0), g.getTargetOffset(f));
		}
	}
}
