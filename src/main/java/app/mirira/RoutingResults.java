package app.mirira;

import app.graph.EdgeRef;
import app.graph.ModelNode;

/**
 * The port data of the edges and nodes of a layout, handed in by the caller. The router reads it
 * as a LabelLookup.
 */
interface RoutingResults extends LabelLookup
{
    EdgeInfo getEdgeInfo( EdgeRef e );

    NodeBase getNodeInfo( ModelNode n );

    default LabelInfo infoFor( EdgeRef e )
    {
        return getEdgeInfo( e );
    }

    default NodePorts portsFor( ModelNode n )
    {
        return getNodeInfo( n );
    }
}
