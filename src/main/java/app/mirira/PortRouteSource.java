package app.mirira;

import app.graph.ModelNode;
import app.layout.Bounds;
import app.layout.LayoutGraph;

/**
 * The node a PortRoute belongs to, with its graph.
 */
class PortRouteSource
{
    private final ModelNode node;
    private final LayoutGraph graph;

    PortRouteSource( final ModelNode node, final LayoutGraph graph, final NodeSource source )
    {
        this.node = node;
        this.graph = graph;
    }

    /**
     * The node's live box.
     */
    Bounds getBounds()
    {
        return graph.getBounds( node );
    }
}
