/*
 * Wraps another change and forwards createFor and removeFrom to it unchanged; the superclass keeps
 * the graph given to the constructor.
 */
package app.table;

import app.graph.Config;

/**
 * Change that forwards its operations to a delegate change.
 */
final class DelegatingRouteBuilder extends GraphChangeBase
{
    private final GraphChange delegate;
    
    DelegatingRouteBuilder(Config config, GraphChange delegate)
    {
        super(config);
        this.delegate = delegate;
    }

    public GraphChange createFor(Config config)
    {
        // Returns the delegate's result as is, not a new wrapper.
        return delegate.createFor(config);
    }

    public void removeFrom(Config config)
    {
        delegate.removeFrom(config);
    }
}
