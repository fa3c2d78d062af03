/*
 * Exercises layout stages that wrap a delegate layouter, plus the Box helper. Most tests give a
 * stage a delegate, either the logging Probe or an anonymous layouter, that records the graph as
 * the stage presents it during the run. They then check the graph after the stage returns, so each
 * test covers both what the stage changes for its delegate and what it puts back.
 */
package app.layout;

import static org.junit.jupiter.api.Assertions.*;

import app.geom.Point;
import app.graph.DataMap;
import app.graph.EdgeRef;
import app.graph.ModelNode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

class StagesTest
{
	/** A layouter that records what it saw and may run an action. */
	static class Probe implements Layouter
	{
		final List log;
		final String name;
		Runnable action;

		Probe(final List log, final String name)
		{
			this.log = log;
			this.name = name;
		}

		public boolean canLayout(final LayoutGraph graph)
		{
			log.add("can " + name);
			// Always false, so a false from a wrapping stage proves nothing by itself; the log
			// shows whether the question reached the probe.
			return false;
		}

		public void doLayout(final LayoutGraph graph)
		{
			log.add("run " + name);
			if (action != null)
			{
				action.run();
			}
		}
	}

	@Test
	void sequenceRunsStagesInListOrderAroundItsDelegate()
	{
		final List log = new ArrayList();
		final LayoutGraph g = new LayoutGraph();
		final ModelNode n = g.createNode();
		g.setSize(n, 0.5, 0.5);
		final Probe last = new Probe(log, "L");
		last.action = () -> log.add("width " + g.getBounds(n).getWidth());
		final SequenceLayouter seq = new SequenceLayouter(new InvalidNodeSizeFixer(), new ScaledNodeSizer(null));
		seq.prependStage(new NormalizeOrderStage());
		// prependStage put the stage at index 0 of the list getStages returns, so removing index 0
		// leaves only the two stages given to the constructor.
		seq.getStages().remove(0);
		seq.setDelegate(last);
		seq.doLayout(g);
		// During the run the sizer has grown the 0.5-wide node to 1.0; afterwards it is 0.5 again.
		assertEquals(Arrays.asList("run L", "width 1.0"), log);
		assertEquals(0.5, g.getBounds(n).getWidth());
		log.clear();
		// canLayout asks only the delegate; no stage adds anything to the log.
		assertFalse(seq.canLayout(g));
		assertEquals(Arrays.asList("can L"), log);
		// Without stages both calls go straight to the delegate, which then sees the node at its
		// own width of 0.5.
		final SequenceLayouter empty = new SequenceLayouter();
		empty.setDelegate(last);
		assertFalse(empty.canLayout(g));
		empty.doLayout(g);
		assertEquals(Arrays.asList("can L", "can L", "run L", "width 0.5"), log);
	}

	@Test
	void multiplexerRunsTheLayouterOfTheFirstNodeThatHasOne()
	{
		final List log = new ArrayList();
		final LayoutGraph g = new LayoutGraph();
		final ModelNode n1 = g.createNode();
		final ModelNode n2 = g.createNode();
		final LayouterMultiplexer mux = new LayouterMultiplexer();
		mux.setDelegate(new Probe(log, "A"));
		// With no layouter data provider registered yet, the multiplexer falls back to its
		// delegate A.
		mux.doLayout(g);
		final DataMap layouters = g.createNodeMap();
		layouters.put(n2, new Probe(log, "B"));
		g.addDataProvider(LayouterMultiplexer.LAYOUTER_DPKEY, layouters);
		mux.doLayout(g);
		assertEquals(Arrays.asList("run A", "run B"), log);
		// n1 has no layouter, so the multiplexer skipped it and ran B, taken from n2.
		assertNull(layouters.get(n1));
	}

	@Test
	void invalidNodeSizeFixerHidesNaNElementsWhileTheDelegateRuns()
	{
		final LayoutGraph g = new LayoutGraph();
		final ModelNode a = g.createNode();
		final ModelNode b = g.createNode();
		final ModelNode c = g.createNode();
		// Only NaN counts as invalid: a is hidden from the delegate, while c, with its infinite x,
		// stays visible.
		g.setLocation(a, Double.NaN, 5);
		g.setLocation(c, Double.POSITIVE_INFINITY, 0);
		final EdgeRef ab = g.createEdge(a, b);
		final EdgeRef bc = g.createEdge(b, c);
		final EdgeRef cb = g.createEdge(c, b);
		// A NaN bend hides edge bc even though both of its end nodes stay.
		g.getShape(bc).addPoint(Double.NaN, 0);
		final List seen = new ArrayList();
		final InvalidNodeSizeFixer fixer = new InvalidNodeSizeFixer();
		fixer.setDelegate(new Layouter()
		{
			public boolean canLayout(final LayoutGraph graph)
			{
				return true;
			}

			public void doLayout(final LayoutGraph graph)
			{
				seen.addAll(Arrays.asList(graph.getNodeArray()));
				seen.addAll(Arrays.asList(graph.getEdgeArray()));
			}
		});
		fixer.doLayout(g);
		assertEquals(Arrays.asList(b, c, cb), seen);
		assertEquals(3, g.edgeCount());
		// All hidden elements are back afterwards, ab still starts at a, and bc keeps its one
		// bend.
		assertTrue(g.containsNode(a) && g.containsEdge(ab) && g.containsEdge(bc));
		assertSame(a, ab.source());
		assertEquals(1, g.getShape(bc).pointCount());
		final Probe failing = new Probe(seen, "F");
		failing.action = () -> { throw new IllegalStateException(); };
		fixer.setDelegate(failing);
		assertThrows(IllegalStateException.class, () -> fixer.doLayout(g));
		// Even when the delegate throws, the hidden elements are restored.
		assertTrue(g.containsNode(a) && g.containsEdge(ab) && g.containsEdge(bc));
	}

	@Test
	void scaledNodeSizerGrowsSmallNodesAndKeepsTheMovedCorner()
	{
		final LayoutGraph g = new LayoutGraph();
		final ModelNode p = g.createNode();
		final ModelNode q = g.createNode();
		g.setSize(p, 0.5, 20);
		g.setLocation(p, 10, 10);
		final List sizes = new ArrayList();
		new ScaledNodeSizer(new Layouter()
		{
			public boolean canLayout(final LayoutGraph graph)
			{
				return true;
			}

			public void doLayout(final LayoutGraph graph)
			{
				sizes.add(graph.getNodeSize(p).getWidth());
				graph.setLocation(p, 50, 50);
			}
		}).doLayout(g);
		// The delegate saw p at 1.0 wide; its move to (50, 50) is kept, the width goes back to
		// 0.5, and q keeps the default width of 30.
		assertEquals(Arrays.asList(1.0), sizes);
		assertEquals(new Point(50, 50), g.getNodeLocation(p));
		assertEquals(0.5, g.getBounds(p).getWidth());
		assertEquals(30, g.getBounds(q).getWidth());
	}

	@Test
	void normalizeOrderStageSortsNodesEdgesAndAdjacency()
	{
		final LayoutGraph g = new LayoutGraph();
		final ModelNode a = g.createNode();
		final ModelNode b = g.createNode();
		final ModelNode c = g.createNode();
		final EdgeRef e1 = g.createEdge(a, b);
		final EdgeRef e2 = g.createEdge(a, c);
		final NormalizeOrderStage stage = new NormalizeOrderStage();
		final DataMap nodeKeys = g.createNodeMap();
		nodeKeys.put(a, 3);
		nodeKeys.put(b, 1);
		nodeKeys.put(c, 2);
		g.addDataProvider(NormalizeOrderStage.COMPARABLE_NODE_DPKEY, nodeKeys);
		// Node keys without edge keys make the stage throw before it reorders anything.
		assertThrows(IllegalStateException.class, () -> stage.doLayout(g));
		assertArrayEquals(new ModelNode[] {a, b, c}, g.getNodeArray());
		final DataMap edgeKeys = g.createEdgeMap();
		edgeKeys.put(e1, 2);
		edgeKeys.put(e2, 1);
		g.addDataProvider(NormalizeOrderStage.COMPARABLE_EDGE_DPKEY, edgeKeys);
		stage.doLayout(g);
		// Nodes follow their keys (b 1, c 2, a 3) and edges follow theirs (e2 1, e1 2); a's
		// outgoing edge list follows the new edge order.
		assertArrayEquals(new ModelNode[] {b, c, a}, g.getNodeArray());
		assertArrayEquals(new EdgeRef[] {e2, e1}, g.getEdgeArray());
		assertSame(e2, a.firstOutEdge());
		assertSame(e1, e2.nextOutEdge());
		final DataMap order = g.createNodeMap();
		NormalizeOrderStage.normalizeOrder(g, order, g.createEdgeMap());
		// The static form records each node's position in the sorted order: a, which has the
		// largest key, gets 2.
		assertEquals(2, order.getInt(a));
	}

	@Test
	void boxMovesResizesAndCentres()
	{
		final Box box = new Box(0, 0, 10, 4);
		// Centring the 10 by 4 box on (50, 50) puts its corner at (50 - 5, 50 - 2) = (45, 48).
		box.setCenter(50, 50);
		assertEquals(45, box.getX());
		assertEquals(48, box.getY());
		box.setSize(20, 8);
		box.setLocation(1, 2);
		final Box copy = new Box(box);
		assertEquals(20, copy.getWidth());
		assertEquals(2, copy.getY());
	}
}
