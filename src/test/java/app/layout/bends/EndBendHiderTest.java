/*
 * Checks the hider for an edge with no bends: its endpoints come back with the smaller point
 * first, its bounds span both ends, hidden bends are returned sorted along the line, and a path
 * with a bend is refused.
 */
package app.layout.bends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import app.geom.Point;
import app.geom.Rect;
import app.graph.EdgeRef;
import app.graph.ModelNode;
import app.layout.LayoutGraph;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class EndBendHiderTest
{
    @Test
    void keepsSortedEndpointsBoundsAndHiddenBendsOfAStraightEdge() {
        LayoutGraph graph = new LayoutGraph();
        ModelNode s = graph.createNode();
        ModelNode t = graph.createNode();
        graph.setCenter(s, new Point(10, 0));
        graph.setCenter(t, new Point(0, 0));
        EdgeRef e = graph.createEdge(s, t);

        EndBendHider hider = new EndBendHider(e);
        // The source sits at (10, 0) and the target at (0, 0), yet the pair lists (0, 0) first.
        assertEquals(new EndpointPair(0, 0, 10, 0), hider.getEndpoints());
        Rect bounds = hider.getBounds();
        assertEquals(Arrays.asList(0.0, 0.0, 10.0, 0.0),
            Arrays.asList(bounds.x, bounds.y, bounds.width, bounds.height));

        hider.hideBend(new Point(5, 0));
        hider.hideBend(new Point(0, 0));
        assertEquals(Arrays.asList(new Point(0, 0), new Point(5, 0), new Point(10, 0)), hider.getVisibleBends());

        graph.getShape(e).addPoint(5, 5);
        // Adding one bend makes the path three points long, which the constructor rejects.
        IllegalArgumentException thrown = assertThrows(IllegalArgumentException.class, () -> new EndBendHider(e));
        assertEquals("Edge path length must be equal to 2.", thrown.getMessage());

        graph.setCenter(t, new Point(0, 10));
        // From (10, 0) to (0, 10) the bounds are 10 by 10 at the origin.
        Rect downLeft = new EndBendHider(graph.createEdge(s, t)).getBounds();
        assertEquals(Arrays.asList(0.0, 0.0, 10.0, 10.0),
            Arrays.asList(downLeft.x, downLeft.y, downLeft.width, downLeft.height));
    }
}
