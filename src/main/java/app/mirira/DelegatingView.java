/*
 * Wraps an edge info and forwards every query and setFlag to it; isFixed is the only exception and
 * answers the flag given at construction. setLocked and withLock reach the wrapped info only when
 * it implements LockableEdgeInfo. Otherwise setLocked does nothing and withLock returns null, and
 * because isLocked always forwards, the lock state seen through this view then never changes.
 */
package app.mirira;

import app.graph.EdgeRef;
import app.graph.ModelNode;
import app.layout.LabelData;

import java.util.Collection;

/**
 * Forwards all queries to a wrapped edge info, except the fixed flag.
 */
class DelegatingView implements EdgeInfo, LockableEdgeInfo
{
    /**
     * Create a view of an edge info.
     *
     * @param cpi the {@link EdgeInfo edge info} wrapped by the view.
     * @param val the fixed flag answered by the view.
     */
    DelegatingView( EdgeInfo cpi, final boolean val )
    {
        this.inner =
            cpi;
        // The flag is captured once, so later changes to the wrapped info never alter isFixed.
        fixed = val;
    }


    public byte getDelay()
    {
        return inner.getDelay();
    }


    public ModelNode getNode()
    {
        return inner.getNode();
    }


    public EdgeRef getSink()
    {
        return inner.getSink();
    }


    public LabelData getSinkLabel()
    {
        return inner.getSinkLabel();
    }


    public Collection getSinkList
    ()
    {
        return inner.getSinkList();
    }


    public LabelData getSourceLabel()
    {
        return inner.getSourceLabel();
    }


    public Collection getSourceList
    ()
    {
        return inner.getSourceList();
    }


    public Object getSinkKey()
    {
        return inner.getSinkKey();
    }


    public Object getSourceKey()
    {
        return inner.getSourceKey();
    }


    public Object getValue()
    {
        return inner.getValue();
    }


    public boolean isLocked()
    {
        return inner.isLocked();
    }


    public boolean isFixed()
    {
        return fixed;
    }


    public EdgeSlack getSlack()
    {
        return inner.getSlack();
    }


    public void setFlag( final boolean flag )
    {
        // The flag is written to the wrapped info itself, so isReady reflects the change both
        // through this view and on the wrapped info.
        inner.setFlag( flag );
    }


    public boolean isReady()
    {
        return inner.isReady();
    }


    public void setLocked( final boolean locked )
    {
        if ( inner
                instanceof LockableEdgeInfo )
        {
            ( (LockableEdgeInfo) inner ).setLocked( locked );
        }
    }


    public EdgeInfo withLock(
        final boolean sink, final LabelData label )
    {
        if ( inner
                instanceof LockableEdgeInfo )
        {
            return ( (LockableEdgeInfo) inner ).withLock(
                       sink, label );
        }

        return null;
    }

    private final EdgeInfo inner;
    private final boolean fixed;
}
