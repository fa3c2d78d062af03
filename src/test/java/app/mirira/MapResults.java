package app.mirira;

import app.graph.EdgeRef;
import app.graph.ModelNode;
import app.layout.LabelData;

import java.util.HashMap;
import java.util.Map;

/** The caller's port data for the tests: edge infos and node infos in maps, written by the router's SideSetter calls. */
class MapResults implements RoutingResults, SideSetter
{
    final Map edges = new HashMap();
    final Map nodes = new HashMap();

    public EdgeInfo getEdgeInfo( EdgeRef e )
    {
        if ( !edges.containsKey( e ) )
            edges.put( e, new SimpleEdgeInfo( e, null, null, null, null, null ) );
        return (EdgeInfo) edges.get( e );
    }

    public NodeBase getNodeInfo( ModelNode n )
    {
        if ( !nodes.containsKey( n ) )
            nodes.put( n, new NodeBase( n, null ) );
        return (NodeBase) nodes.get( n );
    }

    public void setConstraint( EdgeRef e, boolean source, LabelData c )
    {
        edges.put( e, ( (LockableEdgeInfo) getEdgeInfo( e ) ).withLock( !source, c ) );
    }
}
