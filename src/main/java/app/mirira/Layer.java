package app.mirira;

import app.graph.NodeSelection;

/**
 * One layer: its nodes in position order.
 */
class Layer
{
    private final NodeSelection nodes = new NodeSelection();

    NodeSelection getNodes()
    {
        return nodes;
    }
}
