package app.mirira;

import app.layout.LabelData;

/**
 * An edge info whose ends can be swapped by a lock, and copied with one end label replaced.
 */
interface LockableEdgeInfo extends EdgeInfo
{
    void setLocked( boolean locked );

    /**
     * A copy with the sink label (sink true) or the source label replaced by l.
     */
    EdgeInfo withLock( boolean sink, LabelData l );
}
