package app.mirira;

import app.layout.LabelData;

import java.util.Collection;

/**
 * The router's view of an edge's port data; EdgeInfo answers it.
 */
interface LabelInfo
{
    LabelData getSourceConstraint();

    LabelData getTargetConstraint();

    Collection getSourceCandidates();

    Collection getTargetCandidates();
}
