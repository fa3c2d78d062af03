package app.layout.bends;

import app.layout.DelegatingLayouter;
import app.layout.LayoutGraph;
import app.layout.LayoutStage;
import app.layout.Layouter;

/**
 * Stage that temporarily replaces the delegate of a host stage and
 * records whether the host's original delegate can lay out the graph.
 */
class LayoutProbe
    extends DelegatingLayouter
{
    /**
     * Becomes the host's delegate at once. canLayout must be called afterwards to restore the
     * original delegate.
     */
    LayoutProbe(LayoutStage host) {
        super(host.getDelegate());
        this.innerStage = host.getDelegate();
        this.host = host;

        // Set fake stage
        host.setDelegate(this);
    }

    /**
     * Any failed check sets the flag to false, and nothing sets it back.
     */
    public void doLayout(LayoutGraph graph) {
        if (!innerStage.canLayout(graph)) {
            childCanLayout = false;
        }
    }

    /**
     * Puts the host's original delegate back before reporting the result.
     */
    public boolean canLayout(LayoutGraph graph) {
        host.setDelegate(innerStage);

        return childCanLayout;
    }

    Layouter innerStage;
    LayoutStage host;
    boolean childCanLayout = true;
}
