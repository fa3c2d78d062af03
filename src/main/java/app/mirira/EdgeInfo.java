package app.mirira;

import app.graph.EdgeRef;
import app.graph.ModelNode;
import app.layout.LabelData;

import java.util.Collection;

/**
 * The port data of one edge: a side label and a candidate list per end. The sink is the target
 * end. Read by the router under the LabelInfo names.
 */
interface EdgeInfo extends LabelInfo
{
    byte getDelay();

    ModelNode getNode();

    EdgeRef getSink();

    LabelData getSourceLabel();

    LabelData getSinkLabel();

    Collection getSourceList();

    Collection getSinkList();

    Object getSourceKey();

    Object getSinkKey();

    Object getValue();

    boolean isLocked();

    boolean isFixed();

    EdgeSlack getSlack();

    void setFlag( boolean flag );

    boolean isReady();

    default LabelData getSourceConstraint()
    {
        return getSourceLabel();
    }

    default LabelData getTargetConstraint()
    {
        return getSinkLabel();
    }

    default Collection getSourceCandidates()
    {
        return getSourceList();
    }

    default Collection getTargetCandidates()
    {
        return getSinkList();
    }
}
