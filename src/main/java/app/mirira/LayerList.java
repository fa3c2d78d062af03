/*
 * Holds layers in the order they were added, and answers the NodeOrder view by handing on to its
 * own size and get.
 */
package app.mirira;

import java.util.ArrayList;
import java.util.List;

/**
 * The layers of a layered layout, in layer order.
 */
class LayerList implements NodeOrder
{
    private final List layers = new ArrayList();

    void add( final Layer layer )
    {
        layers.add( layer );
    }

    int size()
    {
        return layers.size();
    }

    /**
     * Index i must lie in [0, size()); the list throws otherwise.
     */
    Layer get( final int i )
    {
        return (Layer) layers.get( i );
    }

    public int layerCount()
    {
        return size();
    }

    public Layer getLayer( final int i )
    {
        return get( i );
    }
}
