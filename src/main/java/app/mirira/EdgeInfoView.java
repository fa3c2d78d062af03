package app.mirira;

import app.graph.EdgeRef;
import app.graph.ModelNode;

/**
 * Base of a lockable view on another edge info. The end data is left to the subclass; the rest
 * reads the wrapped info, except the ready flag, which is the view's own.
 */
abstract class EdgeInfoView implements LockableEdgeInfo
{
    protected final EdgeInfo wrapped;
    private boolean ready;

    EdgeInfoView( final EdgeRef edge, final EdgeInfo wrapped )
    {
        this.wrapped = wrapped;
    }

    public byte getDelay()
    {
        return wrapped.getDelay();
    }

    public ModelNode getNode()
    {
        return wrapped.getNode();
    }

    public Object getSourceKey()
    {
        return wrapped.getSourceKey();
    }

    public Object getSinkKey()
    {
        return wrapped.getSinkKey();
    }

    public Object getValue()
    {
        return wrapped.getValue();
    }

    public boolean isFixed()
    {
        return wrapped.isFixed();
    }

    public EdgeSlack getSlack()
    {
        return wrapped.getSlack();
    }

    public void setFlag( final boolean flag )
    {
        ready = flag;
    }

    public boolean isReady()
    {
        return ready;
    }
}
