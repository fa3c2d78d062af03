/*
 * Interface extending LayoutConsumer that receives layers, a pass number, nodes and routing
 * elements. It also looks up and adds list cells by edge and gives access to a LayoutStore.
 */
package app.mirira;

import app.graph.EdgeRef;
import app.graph.ListCell;
import app.graph.ModelNode;
import app.layout.LayoutStore;

interface NodeSink extends LayoutConsumer
{

    void addNet( final Layer net );

    void setPass( final int pass );

    void addNode( final ModelNode node );

    void addEdge( final RoutingElement recr );

    ListCell findSlot( final EdgeRef edge );

    void addSlot( final ListCell mod );

    LayoutStore getStore();

}
