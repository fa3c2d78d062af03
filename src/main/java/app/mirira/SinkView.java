package app.mirira;

import app.graph.EdgeRef;
import app.layout.LabelData;

import java.util.Collection;

/**
 * Exposes the sink fields of an {@link EdgeInfo edge info} as its source fields.
 */
class SinkView extends DecoratorRealizer
{
    /**
     * Construct the view.
     *
     * @param edge the edge.
     * @param pair the edge info wrapped by the instance.
     */
    SinkView
    (
        final EdgeRef edge,
        final EdgeInfo pair
    )
    {
        super( edge, pair );
    }

    /**
     * Answer the wrapped sink label.
     *
     * @return the wrapped info's sink label.
     */
    public LabelData getSourceLabel()
    {
        return delegate.getSinkLabel();
    }

    /**
     * Answer the wrapped sink candidates.
     *
     * @return the wrapped info's sink list.
     */
    public Collection getSourceList
    ()
    {
        return delegate.getSinkList();
    }


    public Object getValue()
    {
        return delegate.getValue
               ();
    }


    /**
     * Exposes the wrapped sink key as the source key.
     */
    public Object getSourceKey()
    {
        return delegate.getSinkKey
               ();
    }


    /**
     * The opposite of the wrapped info's lock is answered, as in the source view.
     */
    public boolean isLocked()
    {
        return !delegate
               .isLocked();
    }


    /**
     * Fixed takes precedence over loose. With no sink label, or one that is neither, the answer
     * falls back to isReady.
     */
    public boolean isFixed()
    {
        final LabelData aux =
            delegate.getSinkLabel();

        if ( aux != null )
        {
            if ( aux.isFixed() )
            {
                return true;
            }

            if ( aux.isLoose() )
            {
                return false;
            }
        }

        return isReady
               ();
    }
}
