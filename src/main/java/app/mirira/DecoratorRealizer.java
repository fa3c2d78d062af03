package app.mirira;

import app.graph.EdgeRef;
import app.graph.ModelNode;
import app.layout.LabelData;

import java.util.Collection;

/**
 * Base of a view that shows one end of the wrapped info on the other end. The subclass answers
 * the end it shows; the other end reads as empty. The ready flag is the view's own.
 */
abstract class DecoratorRealizer implements EdgeInfo
{
    protected final EdgeInfo delegate;
    private final EdgeRef edge;
    private boolean ready;

    DecoratorRealizer( final EdgeRef edge, final EdgeInfo delegate )
    {
        this.edge = edge;
        this.delegate = delegate;
    }

    public EdgeRef getSink()
    {
        return edge;
    }

    public byte getDelay()
    {
        return delegate.getDelay();
    }

    public ModelNode getNode()
    {
        return delegate.getNode();
    }

    public EdgeSlack getSlack()
    {
        return delegate.getSlack();
    }

    public LabelData getSourceLabel()
    {
        return null;
    }

    public LabelData getSinkLabel()
    {
        return null;
    }

    public Collection getSourceList()
    {
        return null;
    }

    public Collection getSinkList()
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

    public void setFlag( final boolean flag )
    {
        ready = flag;
    }

    public boolean isReady()
    {
        return ready;
    }
}
