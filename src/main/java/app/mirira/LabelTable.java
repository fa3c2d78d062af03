package app.mirira;

import app.graph.EdgeRef;
import app.layout.LabelData;

import java.util.HashMap;
import java.util.Map;

/**
 * Labels computed per edge end; sink true means the target end.
 */
class LabelTable
{
    private final Map sinks = new HashMap();
    private final Map sources = new HashMap();

    void put( final EdgeRef e, final boolean sink, final LabelData l )
    {
        ( sink ? sinks : sources ).put( e, l );
    }

    LabelData get( final EdgeRef e, final boolean sink )
    {
        return (LabelData) ( sink ? sinks : sources ).get( e );
    }
}
