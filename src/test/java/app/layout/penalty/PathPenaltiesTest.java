/*
 * Drives single penalty classes by hand and checks the costs they give to candidate steps. The
 * graph, cells, path nodes, segments and spans are all built in the test, with no routing pass.
 * Each test first changes the shared settings and params, then calls drive, which wires the
 * context and layout and runs beginLayout and initialize. It then reads the costs through
 * computeCosts with unlimited bounds, or calls the penalty's other hooks directly.
 */
package app.layout.penalty;

import static org.junit.jupiter.api.Assertions.*;

import app.graph.EdgeRef;
import app.graph.ModelNode;
import app.layout.Direction;
import app.layout.LayoutGraph;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Penalties that rate a step by the path behind it or by the steps of other edges (PEN-1, 4, 5, 8, 10). */
class PathPenaltiesTest {
	/**
	 * JUnit 5 makes a new instance for each test method by default, so changes to these settings
	 * stay within one test.
	 */
	private final LayoutGraph graph = new LayoutGraph();
	private final PenaltySettings settings = new PenaltySettings();
	private final PassParams params = new PassParams(settings);
	private final RouterOptions options = new RouterOptions();

	private ModelNode node(double x, double y, double w, double h) {
		ModelNode n = graph.createNode();
		graph.setSize(n, w, h);
		graph.setLocation(n, x, y);
		return n;
	}

	/**
	 * The order is context, then layout, then beginLayout, then initialize. The returned layout
	 * lets a test check which callbacks or entry providers the penalty registered.
	 */
	private Layout drive(PenaltyBase p, EdgeRef edge) {
		RoutingContext context = new RoutingContext(graph, options, new RouteConfig(null, 0));
		Layout layout = new Layout(graph, edge, params);
		p.setContext(context);
		p.setLayout(layout);
		p.beginLayout(layout);
		p.initialize(layout);
		return layout;
	}

	/**
	 * Segments and spans are parallel arrays, and out gets one cost per segment. Each bound starts
	 * at positive infinity, so no candidate is cut off before its full cost is summed.
	 */
	private static double[] costs(PenaltyBase p, PathNode prev, RouteCell next, Segment[] segs, Span[] spans) {
		double[] out = new double[segs.length];
		double[] bound = new double[segs.length];
		Arrays.fill(bound, Double.POSITIVE_INFINITY);
		p.computeCosts(prev, next, segs, spans, out, bound);
		return out;
	}

	/**
	 * The owner carries the minimum distance that the edge distance checks read, and it collects
	 * the steps of other edges.
	 */
	private static RouteCell cell(double x, double y, double w, double h, double minDistance) {
		RouteCell c = new RouteCell(x, y, w, h, null);
		c.setOwner(new CellOwner(minDistance));
		return c;
	}

	/**
	 * Links the new node to its parent and records the span that led into the cell.
	 */
	private static PathNode step(PathNode previous, RouteCell cell, Span span) {
		PathNode n = new PathNode(cell);
		n.setParent(previous);
		n.step = span;
		return n;
	}

	@Test
	void crossingPenaltyChargesEachCrossedEdgeAndHandsOnTheRecords() {
		EdgeRef edge = graph.createEdge(node(-50, 0, 10, 10), node(50, 50, 10, 10));
		RouteCell c = cell(0, 0, 10, 10, 0);
		// three routes run from top to bottom at x 2, 4, 6, one at x 9 stays right of our bend
		for (double x : new double[] { 2, 4, 6, 9 }) {
			EdgeRef other = graph.createEdge(node(x, -50, 1, 1), node(x, 50, 1, 1));
			c.getOwner().addStep(new Span(other, c, Direction.TOP, Direction.TOP, new Segment(x, x, 0, false),
					new Segment(x, x, 10, false), 0));
		}
		// The bend runs along y 5 from x 0 to x 8, so it crosses the routes at x 2, 4 and 6 but
		// not the one at 9. Three crossings at 2.5 each give 7.5.
		settings.crossingCost = 2.5;
		CrossingPenalty p = new CrossingPenalty();
		Layout layout = drive(p, edge);
		assertTrue(layout.getCallbacks().contains(p));

		PathNode prev = new PathNode(c);
		// enters on the left at y 5, leaves through the bottom at x 8: one bend
		Span bend = new Span(edge, c, Direction.LEFT, Direction.TOP, new Segment(5, 5, 0, true),
				new Segment(8, 8, 10, false), 0);
		assertEquals(2, bend.getKind());
		RouteCell below = cell(0, 10, 10, 10, 0);
		double[] out = costs(p, prev, below, new Segment[] { new Segment(0, 10, 10, false) }, new Span[] { bend });
		assertEquals(7.5, out[0], 1e-9);
		// the step right of the bend is recorded as well, for the side it keeps
		assertEquals(4, bend.pending.size());

		// adjustPath hands the very list of records gathered on the span to the next path node.
		PathNode next = step(prev, below, bend);
		p.adjustPath(next, layout, (byte) 1);
		assertSame(bend.pending, next.edgeEnds);

		// a step without a span crosses nothing
		assertEquals(0, costs(p, prev, below, new Segment[] { new Segment(0, 10, 10, false) }, new Span[1])[0]);
		// After the penalty is set up again with a zero cost, the same bend with its three
		// crossings costs nothing.
		settings.crossingCost = 0;
		drive(p, edge);
		assertEquals(0, costs(p, prev, below, new Segment[] { new Segment(0, 10, 10, false) }, new Span[] { bend })[0]);
	}

	@Test
	void edgeDistancePenaltyChargesSegmentsNextToOtherRoutes() {
		ModelNode a = node(-50, 0, 10, 10);
		EdgeRef edge = graph.createEdge(a, node(50, 0, 10, 10));
		EdgeRef other = graph.createEdge(node(0, 50, 10, 10), node(50, 50, 10, 10));
		// A penalty of 4 applies within an edge distance of 5, which matches each cell's own
		// minimum distance.
		settings.edgeDistancePenalty = 4;
		params.minEdgeDistance = 5;
		EdgeDistancePenalty p = new EdgeDistancePenalty();
		drive(p, edge);
		RouteCell source = cell(0, 0, 10, 10, 5);
		RouteCell dest = cell(10, 0, 10, 10, 5);
		// another edge enters the destination on its left border at y 5
		dest.getOwner().addStep(new Span(other, dest, Direction.LEFT, Direction.LEFT, new Segment(5, 5, 10, true),
				new Segment(5, 5, 20, true), 0));
		PathNode prev = step(new PathNode(cell(-10, 0, 10, 10, 5)), source, null);
		Segment[] segs = { new Segment(0, 10, 10, true), new Segment(10, 20, 10, false) };
		Span[] spans = { new Span(edge, source, Direction.LEFT, Direction.TOP, null, null, 0),
				new Span(edge, source, Direction.LEFT, Direction.TOP, null, null, 0) };
		// The first candidate is the shared border x 10 over y 0..10, which the other route enters
		// at y 5, so it pays the full 4. The second, the bottom border y 10 over x 10..20, pays
		// nothing.
		double[] out = costs(p, prev, dest, segs, spans);
		assertEquals(4, out[0], 1e-9);
		assertEquals(0, out[1], 1e-9);
	}

	@Test
	void edgeDistancePenaltyTakesFifteenStraightCandidates() {
		EdgeRef edge = graph.createEdge(node(-50, 0, 10, 10), node(50, 0, 10, 10));
		settings.edgeDistancePenalty = 4;
		params.minEdgeDistance = 5;
		EdgeDistancePenalty p = new EdgeDistancePenalty();
		drive(p, edge);
		RouteCell before = cell(-10, 0, 10, 10, 5);
		RouteCell source = cell(0, 0, 10, 10, 5);
		Segment entry = new Segment(0, 10, 0, true);
		entry.minDistance = 100;
		PathNode prev = step(new PathNode(before), source,
				new Span(edge, before, Direction.LEFT, Direction.TOP, entry, entry, 0));
		prev.setSegment(entry);
		// Fifteen narrow segments on the border x 10, each half a unit long. Only the last one,
		// index 14, is read, and it must come out at 0.
		Segment[] segs = new Segment[15];
		Span[] spans = new Span[15];
		for (int i = 0; i < 15; i++) {
			segs[i] = new Segment(i, i + 0.5, 10, true);
			spans[i] = new Span(edge, source, Direction.LEFT, Direction.LEFT, entry, segs[i], 0);
		}
		// every one of the 15 is a candidate, the own segment takes the 16th slot
		assertEquals(0, costs(p, prev, cell(10, 0, 10, 10, 5), segs, spans)[14], 1e-9);
	}

	@Test
	void nodeCornerPenaltyChargesSegmentsNearTheCornersAndSeedsTheStart() {
		// The start cell below coincides with the target box, and the cell above shares its top
		// border at y 100. The cell on the right touches its right border only over y 100..105.
		ModelNode s = node(0, 0, 100, 40);
		ModelNode t = node(0, 100, 100, 40);
		EdgeRef edge = graph.createEdge(s, t);
		settings.nodeCornerPenalty = 2.7;
		params.minNodeCornerDistance = 5;
		NodeCornerPenalty p = new NodeCornerPenalty();
		RouteConfig config = new RouteConfig(null, 0);
		RouteCell start = cell(0, 100, 100, 40, 0);
		RouteCell above = cell(0, 80, 100, 20, 0);
		RouteCell right = cell(100, 100, 50, 5, 0);
		config.cellGraph = new CellGraph(Arrays.asList(start, above, right));
		RoutingContext context = new RoutingContext(graph, options, config);
		Layout layout = new Layout(graph, edge, params);
		layout.startCells.add(start);
		p.setContext(context);
		p.setLayout(layout);
		p.beginLayout(layout);
		p.initialize(layout);
		// Setting up the penalty registers it as an entry provider on the layout.
		assertTrue(layout.getEntries().contains(p));

		PathNode outside = new PathNode(cell(0, -10, 100, 10, 0));
		RouteCell inside = cell(0, 0, 100, 40, 0);
		double[] out = costs(p, outside, inside, new Segment[] { new Segment(2, 50, 0, false), new Segment(10, 50, 0, false) },
				new Span[2]);
		// Both segments lie on the top border of the source box. The first starts 2 from the
		// corner at x 0, inside the clearance of 5, and is charged; the second starts at 10 and is
		// not.
		assertEquals(2, out[0]);
		assertEquals(0, out[1]);

		List boundaries = new ArrayList();
		// The full border 0..100 is cut back by the clearance of 5 at each corner.
		p.addBoundaries(outside, inside, new Segment(0, 100, 0, false), boundaries, layout);
		Segment cut = (Segment) boundaries.get(0);
		assertEquals(5, cut.getMin());
		assertEquals(95, cut.getMax());

		// the border above the start cell is clipped to the target box less the clearance; the
		// border on the right lies outside that range
		List seeds = new ArrayList();
		p.configure(seeds);
		assertEquals(1, seeds.size());
		PathNode seed = (PathNode) seeds.get(0);
		assertSame(above, seed.getCell());
		assertSame(start, seed.getPrevious().getCell());
		assertEquals(5, seed.getSegment().getMin());
		assertEquals(95, seed.getSegment().getMax());
		assertEquals(app.layout.Orientation.TOP, seed.getOrientation());
	}

	@Test
	void selfLoopPenaltyChargesLoopsWithFewBends() {
		ModelNode n = node(0, 0, 30, 30);
		EdgeRef loop = graph.createEdge(n, n);
		// The start cell c lies right of the node. The path reaches c through a span that turns
		// from LEFT to TOP.
		settings.selfLoopCost = 7;
		SelfLoopPenalty p = new SelfLoopPenalty();
		Layout layout = drive(p, loop);
		RouteCell c = cell(30, 0, 10, 10, 0);
		layout.startCells.add(c);
		PathNode first = new PathNode(cell(30, 10, 10, 10, 0));
		PathNode bent = step(first, c, new Span(loop, first.getCell(), Direction.LEFT, Direction.TOP, null, null, 0));
		// Stepping into a start cell after a single turning span costs the full 7.
		assertEquals(7, costs(p, bent, c, new Segment[] { new Segment(0, 10, 0, true) }, new Span[1])[0]);
		PathNode twice = step(bent, c, new Span(loop, c, Direction.LEFT, Direction.RIGHT, null, null, 0));
		// With a further span behind it, the same step costs nothing.
		assertEquals(0, costs(p, twice, c, new Segment[] { new Segment(0, 10, 0, true) }, new Span[1])[0]);
		// The cell at x 90 is not a start cell, so no loop cost applies.
		assertEquals(0, costs(p, bent, cell(90, 0, 10, 10, 0), new Segment[] { new Segment(0, 10, 0, true) },
				new Span[1])[0]);
	}

	@Test
	void endpointIntersectionPenaltyChargesEndsNearAnOverlappingTarget() {
		ModelNode s = node(0, 0, 30, 30);
		ModelNode t = node(20, 20, 30, 30);
		EdgeRef edge = graph.createEdge(s, t);
		settings.spacing = 10;
		settings.maxSize = 8;
		options.margin = 5;
		EndpointIntersectionPenalty p = new EndpointIntersectionPenalty();
		Layout layout = drive(p, edge);
		assertTrue(layout.getCallbacks().contains(p));

		RouteCell c = cell(20, 0, 10, 20, 0);
		// The cell lists the target box as overlapping and no source boxes; the endpoint check
		// reads these lists.
		c.put(PenaltyKeys.SOURCE_LIST, new ArrayList());
		c.put(PenaltyKeys.TARGET_LIST, Arrays.asList(t));
		PathNode prev = new PathNode(cell(0, 0, 20, 20, 0));
		PathNode node = step(prev, c, null);
		node.setSegment(new Segment(0, 18, 25, true));
		node.setDirection(Direction.RIGHT);
		// A vertical segment at x 25 over y 0..18, heading right inside a cell that lists the
		// target, is charged 10.
		assertEquals(10, p.getCrossingCost(node), 1e-9);
		node.setDirection(Direction.TOP);
		// A horizontal segment at y 60 lies below the target box, which ends at y 50, so it costs
		// nothing.
		node.setSegment(new Segment(30, 40, 60, false));
		assertEquals(0, p.getCrossingCost(node), 1e-9);

		// Once the previous node is fixed, adjustPath marks the node as pruned.
		prev.fixed = true;
		p.adjustPath(node, layout, (byte) 1);
		assertTrue(node.pruned);
	}
}
