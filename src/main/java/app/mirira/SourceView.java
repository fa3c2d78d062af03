package app.mirira;

import app.graph.EdgeRef;
import app.layout.LabelData;

import java.util.Collection;

/**
 * Exposes the source fields of an {@link EdgeInfo edge info} as its sink fields.
 */
class SourceView extends DecoratorRealizer
{
    /**
     * Construct the view.
     *
     * @param arc the edge.
     * @param ma  the {@link EdgeInfo edge info} to view.
     */
    SourceView( final EdgeRef arc,
                final EdgeInfo ma )
    {
        super( arc, ma );
    }

    /**
     * Answer the wrapped source label.
     *
     * @return the wrapped info's source label.
     */
    public LabelData getSinkLabel()
    {
        return delegate.getSourceLabel
               ();
    }

    /**
     * Answer the wrapped source candidates.
     *
     * @return the wrapped info's source list.
     */
    public Collection getSinkList
    ()
    {
        return delegate.getSourceList
               ();
    }

    /**
     * Answer the value of the wrapped info.
     *
     * @return the wrapped info's value field.
     */
    public Object getValue()
    {
        return delegate.getValue();
    }

    /**
     * Answer the wrapped source key.
     *
     * @return the wrapped info's source key.
     */
    public Object getSinkKey()
    {
        // Exposes the wrapped source key as the sink key.
        return delegate.getSourceKey();
    }

    /**
     * Answer whether the end is fixed: decided by the wrapped source label
     * when it is fixed or loose, else by this view's ready flag.
     *
     * @return whether the end is fixed.
     */
    public boolean isFixed()
    {
        final LabelData aux =
            delegate.getSourceLabel
            ();

        if ( aux != null )
        {
            // Fixed takes precedence over loose when the label reports both.
            if ( aux.isFixed
                    ()
               )
            {
                return true;
            }

            if ( aux.isLoose
                    ()
               )
            {
                return false;
            }
        }

        // With no source label, or one that is neither fixed nor loose, the answer falls back to
        // isReady.
        return isReady
               ();
    }

    /**
     * Answer the inverted lock state of the wrapped info.
     *
     * @return whether the {@link EdgeInfo edge info} is not locked.
     */
    public boolean isLocked()
    {
        // The opposite of the wrapped info's lock is answered, so an unlocked wrapped info reads
        // as locked through this view.
        return !delegate
               .isLocked
               ();
    }
}
