package app.mirira;

import app.graph.ModelNode;

import java.util.Comparator;

/**
 * Compares nodes by their position in their layer, stored per node index.
 */
class PositionComparator implements Comparator
{
    private final int[] values;

    PositionComparator( final int[] values )
    {
        this.values = values;
    }

    public int compare( final Object a, final Object b )
    {
        return Integer.compare( values[ ( (ModelNode) a ).index() ], values[ ( (ModelNode) b ).index() ] );
    }
}
