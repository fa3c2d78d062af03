/*
 * Holds one edge, its slack and two label and list pairs, and answers each sink or source getter
 * by picking a pair according to the lock flag at the time of the call. withLock builds a new
 * instance with one end's label replaced, keeping the lists, lock and ready flag. The ready flag
 * also serves as the fixed flag. Delay is zero, and node, keys and value are null.
 */
package app.mirira;

import app.graph.EdgeRef;
import app.graph.ModelNode;
import app.layout.LabelData;

import java.util.Collection;

/**
 * Plain edge info holding two label and list pairs. Unlocked, the first pair is the sink end and
 * the second the source end; locked, the other way round.
 */
class SimpleEdgeInfo implements LockableEdgeInfo
{
    private final EdgeRef edge;
    private final EdgeSlack slack;
    private final LabelData first, second;
    private final Collection firstList, secondList;
    /**
     * Read on every getter call, so setLocked swaps which pair counts as sink without moving any
     * data.
     */
    private boolean locked;
    /**
     * Set only through setFlag; both isReady and isFixed return it.
     */
    private boolean ready;

    SimpleEdgeInfo( final EdgeRef edge, final EdgeSlack slack, final LabelData first,
                    final Collection firstList, final LabelData second, final Collection secondList )
    {
        this.edge = edge;
        this.slack = slack;
        this.first = first;
        this.firstList = firstList;
        this.second = second;
        this.secondList = secondList;
    }

    public LabelData getSinkLabel()
    {
        return locked ? second : first;
    }

    public Collection getSinkList()
    {
        return locked ? secondList : firstList;
    }

    public LabelData getSourceLabel()
    {
        return locked ? first : second;
    }

    public Collection getSourceList()
    {
        return locked ? firstList : secondList;
    }

    /**
     * Replaces the sink label when sink is true, else the source label. The new instance keeps the
     * same lists by reference. For example, when locked with sink true, ret gets (first,
     * firstList) then (l, secondList), and as a locked instance it reads l as its sink.
     */
    public EdgeInfo withLock( final boolean sink, final LabelData l )
    {
        final LabelData sinkL = sink ? l : getSinkLabel();
        final LabelData sourceL = sink ? getSourceLabel() : l;
        // The pair order follows this lock state, so the new instance, given the same flag below,
        // reads its pairs back in the same roles.
        final SimpleEdgeInfo ret = locked
            ? new SimpleEdgeInfo( edge, slack, sourceL, getSourceList(), sinkL, getSinkList() )
            : new SimpleEdgeInfo( edge, slack, sinkL, getSinkList(), sourceL, getSourceList() );
        ret.locked = locked;
        ret.ready = ready;
        return ret;
    }

    public EdgeRef getSink()
    {
        return edge;
    }

    public EdgeSlack getSlack()
    {
        return slack;
    }

    public boolean isLocked()
    {
        return locked;
    }

    public void setLocked( final boolean locked )
    {
        this.locked = locked;
    }

    public void setFlag( final boolean flag )
    {
        ready = flag;
    }

    public boolean isReady()
    {
        return ready;
    }

    public boolean isFixed()
    {
        return ready;
    }

    public byte getDelay()
    {
        return 0;
    }

    public ModelNode getNode()
    {
        return null;
    }

    public Object getSourceKey()
    {
        return null;
    }

    public Object getSinkKey()
    {
        return null;
    }

    public Object getValue()
    {
        return null;
    }
}
