package app.mirira;

import app.graph.EdgeRef;
import app.layout.LabelData;

/**
 * Writes an end constraint (the source end when source is true) into the store a LabelLookup reads.
 */
interface SideSetter
{
    void setConstraint( EdgeRef e, boolean source, LabelData c );
}
