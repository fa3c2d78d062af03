/*
 * Runs a RouteSession with one listener, splits a parent cell into children, and reads what the
 * listener stored in each child. LabelCrossingPenalty stores the label boxes of every edge that
 * overlap a cell, with their cost factors, and leaves out labels marked hidden.
 * NodeLabelCrossingPenalty then charges a step into such a cell. SegmentBuilder stores, for each
 * edge that is not flagged for routing, one step per cell that its straight path passes.
 */
package app.layout.penalty;

import static org.junit.jupiter.api.Assertions.*;

import app.geom.Rect;
import app.geom.Size2;
import app.graph.DataMap;
import app.graph.EdgeRef;
import app.graph.ModelNode;
import app.layout.Direction;
import app.layout.EdgeLabelBox;
import app.layout.Label;
import app.layout.LabelDataKeys;
import app.layout.LayoutGraph;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Listeners of a route session that fill the cells as the partition splits them (PEN-11, 12). */
class RouteListenerTest {
	private final LayoutGraph graph = new LayoutGraph();

	/**
	 * A 4 by 4 node centred on the given point.
	 */
	private ModelNode node(double cx, double cy) {
		ModelNode n = graph.createNode();
		graph.setSize(n, 4, 4);
		graph.setLocation(n, cx - 2, cy - 2);
		return n;
	}

	// a label model that puts the label's box at a fixed place
	private static EdgeLabelBox labelAt(double x, double y, Label label) {
		return new EdgeLabelBox() {
			public Label getLabel() {
				return label;
			}

			public Placement getPlacement() {
				// The placement uses only the label's size and ignores shape, ends and index, so
				// the box always sits at (x, y).
				return (size, shape, source, target, index) -> () -> new Rect(x, y, size.getWidth(), size.getHeight());
			}

			public int getIndex() {
				return 0;
			}
		};
	}

	@Test
	void labelCrossingPenaltyMakesLabelsObstaclesAndCopiesTheirFactors() {
		EdgeRef edge = graph.createEdge(node(0, 0), node(100, 0));
		EdgeLabelBox shown = labelAt(10, 20, new Label(new Size2(30, 8), Direction.TOP, 0));
		EdgeLabelBox hidden = labelAt(60, 0, new Label(new Size2(10, 10), Direction.TOP, 0));
		graph.setEdgeLabelBoxes(edge, new EdgeLabelBox[] { shown, hidden });
		// the labels of every edge are obstacles, not only those of the first
		EdgeLabelBox second = labelAt(60, 40, new Label(new Size2(10, 10), Direction.TOP, 0));
		graph.setEdgeLabelBoxes(graph.createEdge(node(0, 50), node(100, 50)), new EdgeLabelBox[] { second });
		// Marking the second label of the first edge hidden keeps it out of every cell.
		DataMap hiddenMarks = new DataMap();
		hiddenMarks.put(hidden, Boolean.TRUE);
		graph.addDataProvider(LabelDataKeys.HIDDEN_KEY, hiddenMarks);
		RoutingContext context = new RoutingContext(graph, new RouterOptions(), new RouteConfig(null, 0));
		RouteSession session = new RouteSession(context, Collections.singletonList(new LabelCrossingPenalty()), 0);

		// the label box (10,20) 30x8 is grown by 3 to (7,17) 36x14
		RouteCell near = new RouteCell(0, 0, 8, 18, null);
		// This cell ends at x 7, exactly on the grown box's left edge, so it gets no label. The
		// near cell reaches x 8 and y 18 and overlaps by 1 each way.
		RouteCell beside = new RouteCell(0, 0, 7, 30, null);
		RouteCell atHidden = new RouteCell(60, 0, 10, 10, null);
		RouteCell atSecond = new RouteCell(60, 40, 5, 5, null);
		// Splitting the parent into these four children is what calls the listener for each child.
		session.split(new RouteCell(0, 0, 100, 100, null), Arrays.asList(near, beside, atHidden, atSecond));
		// The label of the other edge lands in the cell at its box, so labels are not limited to
		// the edge being routed.
		assertEquals(Arrays.asList(second), atSecond.get(PenaltyKeys.LABEL_NODES));
		assertEquals(Arrays.asList(shown), near.get(PenaltyKeys.LABEL_NODES));
		// The factor stored for the label is 1.0.
		assertEquals(Arrays.asList(1.0), near.get(PenaltyKeys.LABEL_COSTS));
		assertNull(beside.get(PenaltyKeys.LABEL_NODES));
		// a step into the cell pays the label cost for the label
		PenaltySettings settings = new PenaltySettings();
		settings.labelCost = 4;
		// Only initialize is called here. Unlike the drive helper elsewhere, beginLayout is not
		// needed for this penalty to read the cell's labels.
		NodeLabelCrossingPenalty p = new NodeLabelCrossingPenalty();
		Layout layout = new Layout(graph, edge, new PassParams(settings));
		p.setContext(context);
		p.setLayout(layout);
		p.initialize(layout);
		double[] out = new double[1];
		p.computeCosts(new PathNode(beside), near, new Segment[] { new Segment(0, 8, 18, false) }, new Span[1], out,
				new double[] { Double.POSITIVE_INFINITY });
		// One label in the entered cell, with factor 1.0 and a label cost of 4, gives the asserted
		// 4.
		assertEquals(4, out[0]);
		assertNull(atHidden.get(PenaltyKeys.LABEL_NODES));
	}

	@Test
	void segmentBuilderCutsFixedRoutesIntoStepsPerCell() {
		ModelNode a = node(0, 5);
		ModelNode b = node(30, 5);
		EdgeRef fixed = graph.createEdge(a, b);
		EdgeRef routed = graph.createEdge(a, b);
		DataMap marks = new DataMap();
		marks.put(routed, Boolean.TRUE);
		// The provider named "routed" flags the edges still to be routed. Only the unflagged edge
		// is treated as fixed and written into the cells.
		graph.addDataProvider("routed", marks);
		RoutingContext context = new RoutingContext(graph, new RouterOptions(), new RouteConfig("routed", 1));
		RouteSession session = new RouteSession(context, Collections.singletonList(new SegmentBuilder()), 5);

		List cells = Arrays.asList(new RouteCell(0, 0, 10, 10, null), new RouteCell(10, 0, 10, 10, null),
				new RouteCell(20, 0, 10, 10, null));
		// Splitting the 30 by 10 parent into three 10 by 10 cells makes the builder cut the
		// straight fixed line into pieces.
		session.split(new RouteCell(0, 0, 30, 10, null), cells);
		for (Object o : cells) {
			RouteCell c = (RouteCell) o;
			assertEquals(1, c.getOwner().getSteps().size());
			Span step = (Span) c.getOwner().getSteps().getFirst().getItem();
			assertSame(fixed, step.getEdgeRef());
			assertSame(c, step.getCell());
			assertEquals(0, step.getKind());
			// The line at y 5 enters each cell at its left x and leaves at its right x.
			assertEquals(c.getMinX(), step.getEntrySegment().getPosition());
			assertEquals(c.getMaxX(), step.getExitSegment().getPosition());
			assertEquals(5, step.getExitSegment().getMin());
		}
	}
}
