/*
 * Checks that a LayoutNode built from an edge starts with no edges, follows one added edge through
 * the list cell that addEdge returns, is empty again after removeEdge, and reports kind 17 and a
 * non-zero type.
 */
package app.mirira;

import static org.junit.jupiter.api.Assertions.*;

import app.graph.EdgeRef;
import app.graph.ListCell;
import app.layout.LayoutGraph;
import org.junit.jupiter.api.Test;

class LayoutNodeTest
{
    @Test
    void keepsItsEdgesAndIsKind17()
    {
        LayoutGraph g = new LayoutGraph();
        EdgeRef e1 = g.createEdge( g.createNode(), g.createNode() );
        // The edge given to the constructor is not counted as one of the node's edges, so
        // getFirstEdge stays null until addEdge.
        LayoutNode n = new LayoutNode( e1, null );
        assertNull( n.getFirstEdge() );
        ListCell cell = n.addEdge( e1 );
        assertEquals( 1, n.edgeCount() );
        assertSame( e1, n.getFirstEdge().info() );
        n.removeEdge( cell );
        assertNull( n.getEdges() );
        assertEquals( 0, n.edgeCount() );
        assertEquals( 17, n.getKind() );
        // a stand-in node gets no obstacle borders from the router
        assertNotEquals( 0, n.getType() );
    }
}
