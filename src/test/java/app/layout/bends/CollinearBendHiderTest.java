/*
 * Checks that a bend lying on the straight line between its neighbours is hidden from the delegate
 * and afterwards put back at the same fraction along the corresponding segment of the new path.
 */
package app.layout.bends;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.geom.Point;
import app.graph.EdgeRef;
import app.graph.ModeCollection;
import app.graph.ModelNode;
import app.layout.LayoutGraph;
import app.layout.Layouter;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class CollinearBendHiderTest
{
	private static ModeCollection path(double... xy) {
		ModeCollection path = new ModeCollection();
		for (int i = 0; i < xy.length; i += 2)
			path.add(new Point(xy[i], xy[i + 1]));
		return path;
	}

	@Test
	void hidesCollinearBendsAndPutsThemBackAtTheSameFraction() {
		LayoutGraph graph = new LayoutGraph();
		ModelNode s = graph.createNode();
		ModelNode t = graph.createNode();
		graph.setCenter(s, new Point(0, 0));
		graph.setCenter(t, new Point(10, 20));
		EdgeRef e = graph.createEdge(s, t);
		graph.setPath(e, path(0, 0, 5, 2, 10, 4, 10, 20));
		List[] seen = new List[1];

		new CollinearBendHider(new Layouter() {
			public boolean canLayout(LayoutGraph g) {
				return true;
			}

			public void doLayout(LayoutGraph g) {
				seen[0] = g.getPath(e);
				g.setCenter(t, new Point(20, 30));
				g.setPath(e, path(0, 0, 20, 8, 20, 30));
			}
		}).doLayout(graph);

		// The bend (5, 2) lies halfway from (0, 0) to (10, 4), so the delegate saw the path
		// without it.
		assertEquals(Arrays.asList(new Point(0, 0), new Point(10, 4), new Point(10, 20)), seen[0]);
		List result = graph.getPath(e);
		assertEquals(4, result.size());
		Point restored = (Point)result.get(1);
		// The delegate's new first segment runs from (0, 0) to (20, 8); halfway along it is (10,
		// 4), which is where the bend returns.
		assertEquals(10, restored.x, 1e-9);
		assertEquals(4, restored.y, 1e-9);
		assertEquals(Arrays.asList(new Point(20, 8), new Point(20, 30)), result.subList(2, 4));
	}
}
