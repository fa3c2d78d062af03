package app.mirira;

/**
 * Layers in layer order, as the router reads them; LayerList answers it.
 */
interface NodeOrder
{
    int layerCount();

    Layer getLayer( int i );
}
