package app.mirira;

import app.base.CellList;
import app.base.Edge;
import app.base.ListCell;

class LayoutNode extends NodeBase {

    static final byte PORT_NONE = 0, PORT_START = 1, PORT_END = 2;

    private Edge node;

    /**
     * Created on the first addEdge and set back to null when the last edge is removed. getEdges
     * may therefore return null, while getFirstEdge and edgeCount handle that.
     */
    private CellList edges;

    private byte side;

    LayoutNode(Edge n, PortSet pset) {
        super(null, pset);
        this.node = n;
    }

    public Edge getNode() {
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

    public ListCell addEdge(Edge e) {
        if (edges == null)
            edges = new CellList();
        return edges.addLast( e);
    }

    /**
     * Does nothing before the first addEdge.
     */
    public void removeEdge(ListCell e) {
        if (edges != null) {
            edges.remove( e);
            if (edges.isEmpty())
                edges = null;
        }
    }

    public int edgeCount() {
        return edges != null ? edges.size() : 0;
    }

    public CellList getEdges() {
        return edges;
    }

}
