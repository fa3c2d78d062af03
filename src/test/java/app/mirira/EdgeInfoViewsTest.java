/*
 * Checks the views that wrap one SimpleEdgeInfo. SourceView and SinkView each expose one end,
 * swapped into the other slot. DelegatingView writes its flags through to the inner info.
 * ConnectionSlack moves the source end to the sink slot while it is locked, and withLock builds a
 * locked copy with a new sink label.
 */
package app.mirira;

import static org.junit.jupiter.api.Assertions.*;

import app.graph.EdgeRef;
import app.layout.LabelData;
import app.layout.LayoutGraph;
import java.util.Collection;
import java.util.Collections;
import org.junit.jupiter.api.Test;

class EdgeInfoViewsTest
{
    LayoutGraph g = new LayoutGraph();
    EdgeRef e = g.createEdge( g.createNode(), g.createNode() );
    /**
     * The sink label is created weak and the source label strong, with the true argument.
     */
    LabelData sinkL = LabelData.create( (byte) 1 ), srcL = LabelData.create( (byte) 2, true );
    Collection sinkList = Collections.emptyList(), srcList = Collections.singletonList( "p" );
    /**
     * The argument order is edge, null, sink label, sink list, source label, source list.
     */
    SimpleEdgeInfo inner = new SimpleEdgeInfo( e, null, sinkL, sinkList, srcL, srcList );

    @Test
    void sourceAndSinkViewsSwapTheEnds()
    {
        // The source end shows up in the sink slot, and its strong label makes the view fixed and
        // locked.
        SourceView s = new SourceView( e, inner );
        assertSame( srcL, s.getSinkLabel() );
        assertSame( srcList, s.getSinkList() );
        assertNull( s.getSourceLabel() );
        assertTrue( s.isFixed() );
        assertTrue( s.isLocked() );
        SinkView t = new SinkView( e, inner );
        assertSame( sinkL, t.getSourceLabel() );
        assertNull( t.getSinkLabel() );
        // a weak sink label is neither fixed nor loose: the view's own ready flag decides
        assertFalse( t.isFixed() );
        // The ready flag set on the view stays in the view and does not reach the inner info.
        t.setFlag( true );
        assertTrue( t.isFixed() );
        assertFalse( inner.isReady() );
    }

    @Test
    void delegatingViewFixesAndWritesThrough()
    {
        // With true, the view counts as fixed. Flag and lock writes reach the inner info, and its
        // sink slot shows the inner source label.
        DelegatingView d = new DelegatingView( inner, true );
        assertTrue( d.isFixed() );
        d.setFlag( true );
        assertTrue( inner.isReady() );
        d.setLocked( true );
        assertTrue( inner.isLocked() );
        assertSame( srcL, d.getSinkLabel() );
    }

    @Test
    void connectionSlackMovesTheSourceToTheSinkWhileLocked()
    {
        ConnectionSlack c = new ConnectionSlack( e, inner );
        assertSame( srcL, c.getSourceLabel() );
        assertNull( c.getSinkLabel() );
        // Locking moves the source label into the sink slot and empties the source slot.
        c.setLocked( true );
        assertSame( srcL, c.getSinkLabel() );
        assertNull( c.getSourceLabel() );
        LabelData x = LabelData.create( (byte) 8 );
        // The copy takes the new label as its sink label and carries the source list into the sink
        // list.
        EdgeInfo copy = c.withLock( true, x );
        assertSame( x, copy.getSinkLabel() );
        assertSame( srcList, copy.getSinkList() );
        assertNull( copy.getSourceLabel() );
        assertTrue( copy.isLocked() );
    }
}
