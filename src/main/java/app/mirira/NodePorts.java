package app.mirira;

import app.geom.Border;
import app.layout.Bounds;

/**
 * Port data of one node: its type (0 gets obstacle borders) and the borders of its sides.
 */
interface NodePorts
{
    int getType();

    /**
     * The border of side (0 north, 1 east, 2 south, 3 west) of the box b. The border is kept, and
     * the router grows it afterwards.
     */
    Border createBorder( int side, Bounds b );
}
