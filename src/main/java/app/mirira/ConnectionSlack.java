/*
 * Wraps an edge info through EdgeInfoView, which supplies the `wrapped` field, getSlack and
 * isReady, and can swap its source data to the sink side. When this view's own locked flag is set
 * but the wrapped info is not locked, the wrapped source label and source list are reported as the
 * sink values and the source getters return null. In every other case the source getters pass
 * through and the sink getters return null. withLock builds a new SimpleEdgeInfo from these views
 * with one label replaced.
 */
package app.mirira;

import app.graph.EdgeRef;
import app.layout.LabelData;

import java.util.Collection;

/**
 * Edge info view that, while locked and the wrapped info is not,
 * swaps the wrapped source data to the sink side.
 */
class ConnectionSlack extends EdgeInfoView
{
    private final EdgeRef sinkEdge;

    ConnectionSlack( final EdgeRef ce,
                     final EdgeInfo lpair )
    {
        super( ce, lpair );
        sinkEdge = ce;
        // The flag starts equal to the wrapped info's lock state, so the swap condition (locked &&
        // !wrapped.isLocked()) is false right after construction and becomes true only through a
        // later setLocked(true) on a view of an unlocked info.
        setLocked( lpair.isLocked() );
    }

    public EdgeRef getSink()
    {
        return sinkEdge;
    }


    public boolean isLocked()
    {
        return locked;
    }


    public void setLocked( final boolean ld )
    {
        locked = ld;
    }


    public LabelData getSourceLabel()
    {
        if ( locked && !wrapped.isLocked()
           )
        {
            return null;
        }

        return wrapped.getSourceLabel
               ();
    }


    public LabelData getSinkLabel()
    {
        if ( locked && !wrapped.isLocked()
           )
        {
            return wrapped.getSourceLabel
                   ();
        }

        return null;
    }


    public Collection getSourceList()
    {
        if ( locked && !wrapped.isLocked()
           )
        {
            return null;
        }

        return wrapped.getSourceList
               ();
    }


    public Collection getSinkList()
    {
        if ( locked && !wrapped.isLocked()
           )
        {
            return wrapped.getSourceList
                   ();
        }

        return null;
    }


    /**
     * When sink is true, label replaces the sink label, otherwise the source label. The ready
     * flag is copied in both branches.
     */
    public EdgeInfo withLock
    (
        final boolean sink, final LabelData label
    )
    {
        final LabelData sinkB =
            sink ? label : this.getSinkLabel();
        final LabelData srcB =
            sink ? this.getSourceLabel() : label;

        // The locked branch passes the source label and list before the sink ones and marks the
        // result locked; the unlocked branch passes the sink pair first and leaves the lock unset.
        // Example: sink=true with label L on a swapping view gives sinkB=L, srcB=null, a null
        // source list and the wrapped source list as the sink list.
        if ( this.isLocked() )
        {
            final SimpleEdgeInfo ret =
                new SimpleEdgeInfo
                (
                    this.getSink(), this.getSlack(), srcB,
                    this.getSourceList(), sinkB,
                    this.getSinkList()
                );

            ret.setLocked( true );
            ret.setFlag( this.isReady() );

            return ret;
        }

        final SimpleEdgeInfo ret =
            new SimpleEdgeInfo
            (
                this.getSink(), this.getSlack(), sinkB,
                this.getSinkList(), srcB,
                this.getSourceList()
            );

        ret.setFlag( this.isReady() );

        return ret;
    }

    /**
     * This is the view's own lock flag, kept apart from the wrapped info's flag; it is read only
     * by isLocked, the swap checks and withLock.
     */
    private boolean locked;
}
