/*
 * Fills in end labels for edges whose source lies in a later layer than their target, where
 * neither end node's info has kind 17. First it records each node's layer position from ml in a
 * node map. Then it walks every graph edge, and for each critical edge it gives each end with no
 * usable value a new LabelData in labels. buildResult takes the label's strength from an existing
 * unset label, or from a first port candidate with side 255. For a strong candidate it also writes
 * that candidate's start..end range onto the matching end of the edge in cg.
 */
package app.mirira;

import app.geom.Range;
import app.graph.EdgeRef;
import app.graph.ItemCursor;
import app.graph.DataMap;
import app.graph.ChildIterator;
import app.layout.LabelData;
import app.layout.LayoutGraph;
import app.layout.PortCandidate;
import app.util.MapFactory;

import java.util.Collection;

/**
 * Fills in the missing end labels of edges that run against the layer order.
 */
class CriticalityUpdater
{

    /**
     * Fill in the missing end labels of edges that run against the layer order.
     *
     * @param cg       the layout graph.
     * @param ml       the layers.
     * @param res      the routing results.
     * @param labels  receives the computed labels.
     * @param dir      passed to the candidate's range lookup.
     * @param interval passed to the candidate's range lookup.
     */
    static void propagate ( final LayoutGraph cg, final LayerList ml,
                            final RoutingResults res, final LabelTable labels,
                            final byte dir, final int interval )
    {
        int i;

        // layer index of each node
        final DataMap layerIndex =
            MapFactory.createNodeMap();

        // make node order
        for ( i = 0; i < ml.size(); i++ )
        {
            for ( ChildIterator j = ml.get( i ).getNodes().cursor();
                    j.isValid(); j.next() )
            {
                // The value stored is the layer's position in ml, so an edge from a node in layer
                // 3 to one in layer 1 is later judged critical.
                layerIndex.setInt( j.current(), i );
            }
        }

        // for each edge
        final ItemCursor ecur =
            cg.edges();

        while ( ecur.isValid() )
        {
            final EdgeRef arc = ecur.edge();

            if ( isCritical( arc, layerIndex, res ) )
            {
                final EdgeInfo edgeRes =
                    res.getEdgeInfo( arc );

                // current sink point
                if ( !hasValue( edgeRes, true ) )
                {
                    // Only ends without a value get a new label in labels. Ends that already have
                    // one are left out.
                    LabelData value = buildResult( edgeRes, true,
                                                   cg, arc, dir, interval );
                    // The boolean key true files the label under the sink end; the source end
                    // below uses false.
                    labels.put( arc, true, value );
                }

                // current source point
                if ( !hasValue( edgeRes, false ) )
                {
                    LabelData value = buildResult( edgeRes, false,
                                                   cg, arc, dir, interval );
                    labels.put( arc, false, value );
                }
            }

            // The cursor is advanced on every path, including non-critical edges; without this
            // step the loop would never end.
            ecur.next();
        }
    }

    private static LabelData buildResult
    ( EdgeInfo edgeRes, boolean sink, LayoutGraph cg, EdgeRef arc, byte dir, int interval )
    {
        // The sink end gets mode 2 and the source end mode 1; the mode is passed to
        // LabelData.create as a byte.
        final int mode =
            sink ? 2 :
            1;
        final LabelData aux =
            sink ? edgeRes.getSinkLabel() :
            edgeRes.getSourceLabel();

        // A non-null label here is always unset, because hasValue returned false for this end. The
        // new label keeps that label's strength and only changes the mode.
        if ( aux == null )
        {
            final PortCandidate candidate = pickCandidate( edgeRes,
                                                     sink );

            if ( candidate != null )
            {
                // Only a strong candidate writes a range into the layout graph; a weak candidate
                // just yields a non-strong label.
                if ( candidate.isStrong() )
                {
                    final double start =
                        candidate.getStart( dir, interval );
                    final double end =
                        candidate.getEnd( dir, interval );

                    if ( sink )
                    {
                        cg.setSinkRange
                        ( arc, new Range( start, end ) );
                    }
                    else
                    {
                        cg.setSourceRange
                        ( arc, new Range( start, end ) );
                    }
                }

                return LabelData.create( (byte) mode, candidate.isStrong() );
            }
            else
            {
                // With no qualifying candidate, the label carries only the mode.
                return LabelData.create( (byte) mode );
            }
        }

        return LabelData.create( (byte) mode, aux.isStrong() );
    }

    private static PortCandidate pickCandidate ( EdgeInfo edgeRes, boolean sink )
    {
        Collection list =
            sink ? edgeRes.getSinkList() :
            edgeRes.getSourceList();
        // Only the first element of the list is inspected. A first candidate whose side is not 255
        // is rejected even if later ones would qualify.
        PortCandidate candidate =
            ( list == null ) || list.isEmpty()
            ? null
            : (PortCandidate) list.iterator().next();

        if ( ( candidate != null ) && ( candidate.getSide() == 255 ) )
        {
            return candidate;
        }

        return null;
    }

    private static boolean hasValue( final EdgeInfo v, final boolean sink )
    {
        final LabelData aux =
            sink ? v.getSinkLabel() :
            v.getSourceLabel();

        if ( aux != null )
        {
            return !aux.isUnset();
        }

        final Collection direct =
            sink ? v.getSinkList() :
            v.getSourceList();

        if ( direct == null )
        {
            return false;
        }

        if ( direct.isEmpty() )
        {
            return false;
        }

        // A null or empty list means no value. A single candidate counts as a value unless its
        // side is 255, and two or more always count. Example: [c(side 255)] gives false, so the
        // end gets a label; [c1, c2] gives true, so the end is skipped.
        if ( direct.size() == 1 )
        {
            return (
                       ( (PortCandidate) direct.iterator().next() ).getSide()
                   ) != 255;
        }

        return true;
    }

    private static boolean isCritical(
        final EdgeRef arc, final DataMap layerIndex,
        final RoutingResults results )
    {
        // The comparison is strict, so edges inside one layer or pointing to a later layer are
        // never critical. Example: source in layer 4 and target in layer 2 passes this test.
        return ( layerIndex.getInt( arc.source() ) >
                 layerIndex.getInt( arc.target() ) )
               && ( results.getNodeInfo( arc.source() ).getKind() != 17 )
               && ( results.getNodeInfo( arc.target() ).getKind() != 17 );
    }

}
