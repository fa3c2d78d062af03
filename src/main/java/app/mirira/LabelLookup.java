package app.mirira;

import app.graph.EdgeRef;
import app.graph.ModelNode;

/**
 * Port data per edge and per node, as the router reads it.
 */
interface LabelLookup
{
    LabelInfo infoFor( EdgeRef e );

    NodePorts portsFor( ModelNode n );
}
