/*
 * Checks how EdgeRouter hides self-loops and shows them again. routeEdges hides loops and keeps
 * other edges. unmarkAll shows every held edge again. With a MARKED node map present,
 * unmarkFlagged hides loops at flagged nodes and markFlagged shows them. An edge added while
 * already hidden is still held and comes back with unmarkAll.
 */
package app.mirira;

import static org.junit.jupiter.api.Assertions.*;

import app.graph.DataMap;
import app.graph.EdgeRef;
import app.graph.ModelNode;
import app.layout.LayoutGraph;
import app.layout.layered.RouteKeys;
import org.junit.jupiter.api.Test;

class EdgeRouterPendingTest
{
    @Test
    void selfLoopsWaitHiddenAndShowAgain()
    {
        LayoutGraph g = new LayoutGraph();
        ModelNode a = g.createNode(), b = g.createNode();
        EdgeRef e1 = g.createEdge( a, b ), e2 = g.createEdge( a, a );
        EdgeRouter r = new EdgeRouter( (byte) 0, 0, null, null );

        // Only the self-loop is taken out of the graph; the edge between two nodes stays.
        r.routeEdges( g );
        assertTrue( g.contains( e1 ) );
        assertFalse( g.contains( e2 ) );
        r.unmarkAll( g );
        assertTrue( g.contains( e2 ) );

        // without a MARKED provider nothing changes
        r.unmarkFlagged( g );
        assertTrue( g.contains( e2 ) );

        // Flags node a, the end of the loop, in the MARKED map.
        DataMap marks = g.createNodeMap();
        marks.setBool( a, true );
        g.addDataProvider( RouteKeys.MARKED, marks );
        r.unmarkFlagged( g );
        assertFalse( g.contains( e2 ) );
        r.markFlagged( g );
        assertTrue( g.contains( e2 ) );
    }

    @Test
    void addEdgeKeepsAnEdgeThatIsAlreadyHidden()
    {
        LayoutGraph g = new LayoutGraph();
        ModelNode a = g.createNode(), b = g.createNode();
        EdgeRef e = g.createEdge( a, b );
        g.hide( e );
        EdgeRouter r = new EdgeRouter( (byte) 0, 0, null, null );

        // Adding an edge that is already hidden keeps it hidden but records it, so unmarkAll can
        // show it.
        r.addEdge( g, e );
        assertFalse( g.contains( e ) );
        r.unmarkAll( g );
        assertTrue( g.contains( e ) );
    }
}
