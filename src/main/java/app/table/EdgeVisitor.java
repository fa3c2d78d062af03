/*
 * Callbacks for a walk over model nodes along edges, reporting nodes, steps and depth changes and
 * letting the implementation filter depths and single steps.
 */
package app.table;

import app.graph.EdgeRef;
import app.graph.ModelNode;

interface EdgeVisitor {

    void onStep(ModelNode node, EdgeRef edge, ModelNode nextNode, int depth);

    void onNode(ModelNode node);

    void onDepthChanged(int currentDepth);

    boolean accepts(int depth);

    boolean canStep(ModelNode node, EdgeRef edge, ModelNode nextNode, int depth);
}
