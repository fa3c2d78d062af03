/*
 * Sets up four one-bend edges that share one EdgeGroup through RouterUtil.EDGE_GROUP_KEY, marks
 * one of them under the key the route configuration names, and checks the segment positions the
 * splitter stores in the layout. Each edge has a horizontal segment followed by a vertical one.
 * The positions of the unmarked edges are compared with their own spans, and the marked edge is
 * checked to have none.
 */
package app.layout.penalty;

import static org.junit.jupiter.api.Assertions.*;

import app.geom.Point;
import app.graph.DataMap;
import app.graph.EdgeRef;
import app.graph.ModelNode;
import app.layout.LayoutGraph;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

/** PEN-13: the fixed edges of the routed edge's group share the common part of collinear segments. */
class GroupSegmentSplitterTest {
	private final LayoutGraph graph = new LayoutGraph();

	private ModelNode node(double x, double y) {
		ModelNode n = graph.createNode();
		// Zero-size nodes make each node's location equal to its centre.
		graph.setSize(n, 0, 0);
		graph.setLocation(n, x, y);
		return n;
	}

	private EdgeRef edge(double sx, double sy, double bx, double by, double tx, double ty) {
		EdgeRef e = graph.createEdge(node(sx, sy), node(tx, ty));
		graph.setPoints(e, Arrays.asList(new Point(bx, by)));
		return e;
	}

	@Test
	void alignsTheSegmentsOfTheFixedEdgesOfTheGroup() {
		EdgeRef routed = edge(0, 0, 50, 0, 50, 50);
		EdgeRef e2 = edge(0, 10, 50, 10, 50, 60);
		EdgeRef e3 = edge(5, 10, 50, 10, 50, 90);
		EdgeRef other = edge(5, 20, 50, 20, 50, 90);
		EdgeGroup group = new EdgeGroup();
		group.getEdges().addAll(Arrays.asList(routed, e2, e3, other));
		DataMap groups = new DataMap();
		for (EdgeRef e : new EdgeRef[] { routed, e2, e3, other }) {
			groups.put(e, group);
		}
		graph.addDataProvider(RouterUtil.EDGE_GROUP_KEY, groups);
		DataMap marks = new DataMap();
		marks.put(routed, Boolean.TRUE);
		graph.addDataProvider("routed", marks);

		GroupSegmentSplitter splitter = new GroupSegmentSplitter();
		splitter.setContext(new RoutingContext(graph, new RouterOptions(), new RouteConfig("routed", 1)));
		Layout layout = new Layout(graph, routed, new PassParams(new PenaltySettings()));
		splitter.setLayout(layout);

		// e2 runs [0,50] at y 10, then [10,60] at x 50; e3 [5,50] and [10,90]
		for (EdgeRef e : new EdgeRef[] { e2, e3 }) {
			SegmentPosition position = layout.getSegmentPositions().get(e);
			// The bounds are the overlaps: [5, 50] for the horizontal pair and [10, 60] for the
			// vertical pair.
			assertEquals(5, position.bounds[0].getMin());
			assertEquals(50, position.bounds[0].getMax());
			assertEquals(10, position.bounds[1].getMin());
			assertEquals(60, position.bounds[1].getMax());
		}
		// at y 20 the fourth edge shares no line with the others at index 0 and keeps its bounds
		assertEquals(20, layout.getSegmentPositions().get(other).bounds[1].getMin());
		// The routed edge itself gets no segment position.
		assertNull(layout.getSegmentPositions().get(routed));
	}
}
