package app.mirira;

import app.geom.Border;
import app.graph.ModelNode;
import app.layout.Bounds;

/**
 * Port data of one node. kind() tells stand-in nodes (17) from plain ones (0); the router reads it
 * as the node type and the criticality pass as the kind.
 */
class NodeBase implements NodePorts
{
    private final ModelNode node;
    private final PortSet ports;
    private final Border[] borders = new Border[4];

    NodeBase( final ModelNode node, final PortSet ports )
    {
        this.node = node;
        this.ports = ports;
    }

    public byte kind()
    {
        return 0;
    }

    public byte getKind()
    {
        return kind();
    }

    public int getType()
    {
        return kind();
    }

    public Border createBorder( final int side, final Bounds b )
    {
        final double x = b.getX(), y = b.getY();
        final double r = x + b.getWidth(), d = y + b.getHeight();
        switch ( side )
        {
            case 0:
                return borders[ 0 ] = new Border( x, r, y, y );
            case 1:
                return borders[ 1 ] = new Border( y, d, r, r );
            case 2:
                return borders[ 2 ] = new Border( x, r, d, d );
            default:
                return borders[ 3 ] = new Border( y, d, x, x );
        }
    }

    /**
     * The border last created for side, with what the router added to it.
     */
    Border getBorder( final int side )
    {
        return borders[ side ];
    }
}
