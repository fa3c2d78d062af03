/*
 * Base listener for route traversal. attach stores a host and a session, and subclasses read them
 * through the protected getters. The enter, collect and exit callbacks do nothing unless
 * overridden. reset clears both references, so attach must run again before reuse.
 */
package app.layout.penalty;

import java.util.List;

public abstract class AbstractRouteHandler implements RouteListener {

    private RouteSession context;
    private RoutingContext host;

    protected RouteSession getContext() {
        return context;
    }

    protected RoutingContext getHost() {
        return host;
    }

    public void attach(RoutingContext host, RouteSession context) {
        this.host = host;
        this.context = context;
    }

    public void onNodeEnter(RouteCell current) {
        // nothing to do as default
    }

    public void collectSegments(RouteCell node, List fetched) {
        // nothing to do as default
    }

    public void onNodeExit(RouteCell prevNode) {
        // nothing to do as default
    }

    public void reset() {
        host = null;
        context = null;
    }
}
