/*
 * Tests penalties that price a routing step from the node lists stored in cells. Each test sets
 * one weight in the shared PenaltySettings and prepares a penalty through drive. It then compares
 * the two costs that computeCosts writes for a step from a previous path node into a cell, and
 * sometimes the total that getNodeCost gives for a path node whose parent is that previous node.
 * The routed edge runs from a 10 by 10 source at the origin to a 10 by 10 target at (100, 0).
 */
package app.layout.penalty;

import static org.junit.jupiter.api.Assertions.*;

import app.graph.DataMap;
import app.graph.EdgeRef;
import app.graph.ModelNode;
import app.layout.LayoutGraph;
import app.layout.partition.PartitionGrid;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Penalties that rate a step by the node lists of the two cells (PEN-2, 3, 6, 7, 9). */
class CellPenaltiesTest {
	private final LayoutGraph graph = new LayoutGraph();
	private final PenaltySettings settings = new PenaltySettings();
	private final RouterOptions options = new RouterOptions();
	private final RoutingContext context = new RoutingContext(graph, options, new RouteConfig(null, 0));
	private final ModelNode source = node(0, 0, 10, 10);
	private final ModelNode target = node(100, 0, 10, 10);
	private final EdgeRef edge = graph.createEdge(source, target);
	private final Layout layout = new Layout(graph, edge, new PassParams(settings));

	private ModelNode node(double x, double y, double w, double h) {
		ModelNode n = graph.createNode();
		graph.setSize(n, w, h);
		graph.setLocation(n, x, y);
		return n;
	}

	/**
	 * Binds the penalty to the shared context and layout, then begins and initializes it; the node
	 * crossing test calls it again after changing the exclusions, and only then does the change
	 * show in the costs.
	 */
	private void drive(PenaltyBase p) {
		p.setContext(context);
		p.setLayout(layout);
		p.beginLayout(layout);
		p.initialize(layout);
	}

	private static RouteCell cell(Object key, List list) {
		RouteCell c = new RouteCell(0, 0, 10, 10, null);
		c.put(key, list);
		return c;
	}

	private static RouteCell row(int index) {
		RouteCell c = new RouteCell(0, 0, 10, 10, null);
		c.put(PenaltyKeys.ROW_INDEX, index);
		return c;
	}

	/**
	 * Prices one step into next for two segments, a vertical and a horizontal one, each running
	 * from 0 to 10 at position 10, with infinite limits in the last array; out receives one cost
	 * per segment.
	 */
	private static double[] costs(PenaltyBase p, PathNode prev, RouteCell next) {
		double[] out = new double[2];
		p.computeCosts(prev, next, new Segment[] { new Segment(0, 10, 10, true), new Segment(0, 10, 10, false) },
				new Span[2], out, new double[] { Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY });
		return out;
	}

	@Test
	void nodeCrossingPenaltyChargesStepsIntoANode() {
		settings.nodePenalty = 5;
		NodeCrossingPenalty p = new NodeCrossingPenalty();
		drive(p);
		ModelNode a = node(50, 50, 10, 10);
		PathNode prev = new PathNode(cell(PenaltyKeys.CROSSING_LIST, Collections.emptyList()));
		RouteCell into = cell(PenaltyKeys.CROSSING_LIST, Arrays.asList(a));
		// Entering a cell whose crossing list holds node a costs nodePenalty, 5, for each segment.
		assertArrayEquals(new double[] { 5, 5 }, costs(p, prev, into));
		assertArrayEquals(new double[] { 0, 0 }, costs(p, prev, cell(PenaltyKeys.CROSSING_LIST, Collections.emptyList())));
		PathNode node = new PathNode(into);
		node.setParent(prev);
		assertEquals(5, p.getNodeCost(node));

		// Once a is excluded and the penalty is driven again, crossing it costs nothing.
		context.exclusions = n -> n == a;
		drive(p);
		assertArrayEquals(new double[] { 0, 0 }, costs(p, prev, into));
	}

	@Test
	void minDistancePenaltyChargesStepsCloseToOtherNodes() {
		settings.minDistancePenalty = 3;
		options.nodeDistance = 5;
		MinDistancePenalty p = new MinDistancePenalty();
		drive(p);
		ModelNode b = node(50, 50, 10, 10);
		RouteCell from = cell(PenaltyKeys.FIRST_NODES, Collections.emptyList());
		from.put(PenaltyKeys.CROSSING_LIST, Collections.emptyList());
		RouteCell near = cell(PenaltyKeys.FIRST_NODES, Arrays.asList(b));
		near.put(PenaltyKeys.CROSSING_LIST, Collections.emptyList());
		PathNode prev = new PathNode(from);
		// A cell with another node among its first nodes costs minDistancePenalty, 3, per segment.
		assertArrayEquals(new double[] { 3, 3 }, costs(p, prev, near));
		// the edge's own source lies within the end boxes and is not charged
		RouteCell atSource = cell(PenaltyKeys.FIRST_NODES, Arrays.asList(source));
		atSource.put(PenaltyKeys.CROSSING_LIST, Collections.emptyList());
		assertArrayEquals(new double[] { 0, 0 }, costs(p, prev, atSource));

		PathNode node = new PathNode(near);
		node.setParent(prev);
		// The node cost for the same step comes to 6, twice the per-segment value.
		assertEquals(6, p.getNodeCost(node));
	}

	@Test
	void groupCrossingPenaltyChargesEnteringForeignGroups() {
		app.diagram.group.LayoutGraph groups = new app.diagram.group.LayoutGraph(graph);
		ModelNode foreign = node(50, 50, 40, 40);
		ModelNode enclosing = node(-20, -20, 60, 60);
		ModelNode atTarget = node(90, -10, 30, 30);
		groups.setGroupNode(foreign);
		groups.setGroupNode(atTarget);
		// foreign is a separate group, atTarget is a group around the target at (100, 0), and
		// enclosing is the parent of the source.
		groups.setParent(source, enclosing);
		layout.startCells.add(new RouteCell(0, 0, 10, 10, null));
		layout.endCells.add(new RouteCell(100, 0, 10, 10, null));
		settings.groupNodeCrossingPenalty = 10;
		GroupCrossingPenalty p = new GroupCrossingPenalty();
		drive(p);
		PathNode prev = new PathNode(cell(PenaltyKeys.COVERED_NODES, Collections.emptyList()));
		RouteCell inForeign = cell(PenaltyKeys.COVERED_NODES, Arrays.asList(foreign));
		// Entering the foreign group costs groupNodeCrossingPenalty, 10, for each segment, and 10
		// as the node cost.
		assertArrayEquals(new double[] { 10, 10 }, costs(p, prev, inForeign));
		PathNode node = new PathNode(inForeign);
		node.setParent(prev);
		assertEquals(10, p.getNodeCost(node));
		// a group at the end region is entered without charge, the group around the source is passed
		assertArrayEquals(new double[] { 0, 0 }, costs(p, prev, cell(PenaltyKeys.COVERED_NODES, Arrays.asList(atTarget))));
		node = new PathNode(cell(PenaltyKeys.COVERED_NODES, Arrays.asList(enclosing)));
		node.setParent(prev);
		assertEquals(0, p.getNodeCost(node));
	}

	@Test
	void partitionGridPenaltyChargesStepsAwayFromTheTargetRow() {
		DataMap grids = new DataMap();
		grids.put(graph, new PartitionGrid());
		graph.addDataProvider(PartitionGrid.KEY, grids);
		settings.partitionPenalty = 1;
		// The edge starts in row 1 and ends in row 4, so from row 3 a step to row 2 moves away
		// from the target row and costs partitionPenalty, 1, while the step into the end cell in
		// row 4 is free.
		RouteCell start = row(1);
		RouteCell end = row(4);
		layout.startCells.add(start);
		layout.endCells.add(end);
		PartitionGridPenalty p = new PartitionGridPenalty();
		drive(p);
		RouteCell row3 = row(3);
		RouteCell row2 = row(2);
		PathNode prev = new PathNode(row3);
		prev.step = new Span(edge, row3, null, null, null, null, 0);
		assertArrayEquals(new double[] { 1, 1 }, costs(p, prev, row2));
		assertArrayEquals(new double[] { 0, 0 }, costs(p, prev, end));
		// a node without a step is never charged
		assertArrayEquals(new double[] { 0, 0 }, costs(p, new PathNode(row3), row2));
	}

	@Test
	void nodeLabelCrossingPenaltyScalesTheCellsLabelFactors() {
		settings.labelCost = 4;
		NodeLabelCrossingPenalty p = new NodeLabelCrossingPenalty();
		drive(p);
		PathNode prev = new PathNode(new RouteCell(0, 0, 10, 10, null));
		// The label factors 1.0 and 0.5 sum to 1.5, which times labelCost 4 gives 6 per segment; a
		// cell without the list costs nothing.
		assertArrayEquals(new double[] { 6, 6 },
				costs(p, prev, cell(PenaltyKeys.NODE_LABEL_CROSSINGS, Arrays.asList(1.0, 0.5))));
		assertArrayEquals(new double[] { 0, 0 }, costs(p, prev, new RouteCell(0, 0, 10, 10, null)));
	}
}
