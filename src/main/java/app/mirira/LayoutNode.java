/*
 * A NodeBase created with a null first argument that holds an EdgeRef, a side byte and a lazily
 * created edge list; kind always reports 17.
 */
package app.mirira;

import app.graph.ModeCollection;
import app.graph.EdgeRef;
import app.graph.ListCell;

class LayoutNode extends NodeBase {

    static final byte PORT_NONE = 0, PORT_START = 1, PORT_END = 2;

    private EdgeRef node;

    private ModeCollection edges;

    private byte side;

    LayoutNode(EdgeRef n, PortSet pset) {
        super(null, pset);
        this.node = n;
    }

    public EdgeRef getNode() {
        return this.node;
    }

    public byte kind() {
        return 17;
    }

    public byte getSide() {
        return side;
    }

    public void setSide(byte side) {
        this.side = side;
    }

    public ListCell getFirstEdge() {
        return edges != null ? edges.firstCell() : null;
    }

    public ListCell addEdge(EdgeRef e) {
        if (edges == null)
            edges = new ModeCollection();
        return edges.addLast( e);
    }

    public void removeEdge(ListCell e) {
        if (edges != null) {
            edges.remove( e);
            // The list is dropped once empty, so getEdges returns null rather than an empty
            // collection, and getFirstEdge and edgeCount fall back to null and 0.
            if (edges.isEmpty())
                edges = null;
        }
    }

    public int edgeCount() {
        return edges != null ? edges.size() : 0;
    }

    public ModeCollection getEdges() {
        return edges;
    }

}
