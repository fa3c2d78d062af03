package app.layout.bends;

import app.layout.AbstractStage;
import app.layout.LayoutGraph;

/**
 * Stage that only forwards its hooks to the superclass.
 */
class PassThroughStage
    extends AbstractStage
{
	/**
	 * Both hooks only call the superclass, so this stage behaves like AbstractStage.
	 */
	protected void prepare(final LayoutGraph graph) {
        super.prepare(graph);
    }

    protected void restore(final LayoutGraph graph) {
        super.restore(graph);
    }
}
