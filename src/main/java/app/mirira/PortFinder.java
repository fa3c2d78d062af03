package app.mirira;

import app.graph.EdgeRef;
import app.geom.SegmentPath;
import app.layout.LabelPlacement;
import app.layout.LayoutGraph;

/**
 * Handed in by the router's caller: the labels of an edge, and where they sit.
 */
interface PortFinder
{
    /**
     * The labels of e, or null when it has none.
     */
    LabelPlacement[] getLabels( LayoutGraph g, EdgeRef e );

    /**
     * True puts the labels of e on horizontal interior segments of path, false on vertical ones.
     */
    boolean isSourceSide( EdgeRef e, SegmentPath path, LabelLookup l );
}
