package app.mirira;

import app.graph.EdgeRef;
import app.graph.ListCell;
import app.graph.ModelNode;
import app.layout.LabelData;
import app.layout.LayoutGraph;
import app.util.ArrayUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Static utility factory for building Comparators for edge ordering.
 */
final class OrderingFactory
{
    /**
     * Compute node and edge ordering from routing results.
     *
     * @param lg               the layout graph
     * @param ml               the layers (node ordering)
     * @param cpi              the routing results
     * @param layerIndex       output: layer index for each node
     * @param positions        output: position within layer for each node
     * @param givenSourceSides output: side of each edge of the first edge lists (indexed by edge index), created when null
     * @param sourceRanks      output: rank of each edge of the first edge lists (indexed by edge index), created when null
     * @param givenTargetSides output: side of each edge of the second edge lists (indexed by edge index), created when null
     * @param targetRanks      output: rank of each edge of the second edge lists (indexed by edge index), created when null
     * @param sideMode         the side ordering mode (ORDER_* constants)
     * @param rankMode         the rank ordering mode (MODE_* constants)
     * @return an OrderingFactory configured with the computed orders
     */
    public static OrderingFactory computeOrdering
    (
        final LayoutGraph lg,
        final LayerList ml,
        final RoutingResults cpi,
        final int[] layerIndex,
        final int[] positions,
        final byte[] givenSourceSides,
        int[] sourceRanks,
        final byte[] givenTargetSides,
        int[] targetRanks,
        final byte sideMode,
        final byte rankMode
    )
    {
        // Holds the edges of one class of one node at a time. Sized by the edge count, so toArray
        // fills it in place, and the sorts only read up to the list size.
        final EdgeRef[] buff = new EdgeRef[ lg.edgeCount() ];
        // These collect the edges of strong right labels, strong left ones and strong neutral
        // ones, for both edge lists.
        final ArrayList rightEdges = new ArrayList( 31 );
        final ArrayList leftEdges = new ArrayList( 31 );
        final ArrayList neutralEdges = new ArrayList( 31 );
        final PortPositionComparator bySinkX = new PortPositionComparator( lg, true, true );
        final PortPositionComparator bySinkY = new PortPositionComparator( lg, true, false );
        final PortPositionComparator bySourceX = new PortPositionComparator( lg, false, true );
        final PortPositionComparator bySourceY = new PortPositionComparator( lg, false, false );

        // A caller's side arrays are reused and overwritten. New arrays are indexed by edge index
        // and so sized by edge capacity.
        final byte[] sourceSides =
            givenSourceSides != null ? givenSourceSides
            : new byte[ lg.edgeCapacity() ];
        byte[] targetSides;
        int increment;
        int z;

        // Every side starts UNRESOLVED, so edges not reached below keep it.
        Arrays.fill( sourceSides,
                     OrderingFactory.UNRESOLVED );

        // The rank arrays are never cleared. Only strong labels get a rank written, and every
        // other entry keeps its previous value.
        if ( sourceRanks == null )
        {
            sourceRanks = new int[ lg.edgeCapacity() ];
        }

        targetSides =
            givenTargetSides != null ? givenTargetSides
            : new byte[ lg.edgeCapacity() ];

        Arrays.fill( targetSides,
                     OrderingFactory.UNRESOLVED );

        if ( targetRanks == null )
        {
            targetRanks = new int[ lg.edgeCapacity() ];
        }

        // Compute ordering
        for ( int i = 0; i < ml.size(); i++ )
        {
            final Layer layer = ml.get( i );
            int nodeRank = 0;

            for ( ListCell mcur =
                layer.getNodes().firstCell();
                    mcur != null; mcur = mcur.succ(), nodeRank++ )
            {
                ModelNode n = (ModelNode) mcur.getData();
                int ni = n.index();
                // Only nodes listed in a layer get a layer index and position. Other entries keep
                // the caller's values, and a negative layer index later marks a node as unordered.
                layerIndex[ ni ] = i;
                positions[ ni ] = nodeRank;
                rightEdges.clear();
                leftEdges.clear();
                neutralEdges.clear();
                // Ranks grow in steps of degree plus one. For example, with degree 3 the step is
                // 4, so three strong right edges at distinct y get ranks 4, 8 and 12.
                increment = ( n.degree() ) + 1;

                // Outgoing edges are classified by their sink label into sourceSides and
                // sourceRanks.
                for ( EdgeRef edge = n.firstOutEdge();
                        edge != null; edge = edge.nextOutEdge() )
                {
                    int ei = edge.index();
                    LabelData scba =
                        cpi.getEdgeInfo( edge ).getSinkLabel();

                    /*
                     *  classify the reconnection points
                     */
                    if ( ( scba == null )
                            || scba.isUnset() )
                    {
                        // A missing or unset label gets no side and no rank.
                        sourceSides[ ei ] =
                            OrderingFactory.UNRESOLVED;

                        continue;
                    }

                    if ( scba != null )
                    {
                        // A weak label gets a side but joins no list, so it gets no rank.
                        if ( !scba.isStrong() )
                        {
                            if ( scba.isRight() )
                            {
                                sourceSides[ ei ] =
                                    OrderingFactory
                                    .RIGHT;

                                continue;
                            }

                            if ( scba.isLeft() )
                            {
                                sourceSides[ ei ] =
                                    OrderingFactory
                                    .LEFT;
                                continue;
                            }

                            sourceSides[ ei ] =
                                OrderingFactory
                                .NEUTRAL;

                            continue;
                        }

                        // A strong label gets a side and joins the list of its side for ranking.
                        if ( scba.isRight() )
                        {
                            sourceSides[ ei ] =
                                OrderingFactory
                                .RIGHT;

                            rightEdges.add( edge );
                        }
                        else
                        {
                            if ( scba.isLeft() )
                            {
                                sourceSides[ ei ] =
                                    OrderingFactory.LEFT;
                                leftEdges.add( edge );
                            }
                            else
                            {
                                sourceSides[ ei ] =
                                    OrderingFactory
                                    .NEUTRAL;
                                neutralEdges.add( edge );
                            }
                        }
                    }
                }

                /* rank the strong labels of the first edge list;
                 * edges at the same position share a rank
                 */

                // right side
                z = ( rightEdges.size() );

                if ( z > 0 )
                {
                    rightEdges.toArray( buff );
                    ArrayUtil.sort( buff, 0, rightEdges.size(), bySinkY );
                    // Starts below any coordinate, so the first edge always opens a new rank.
                    double preval = -Double.MAX_VALUE;

                    // Right side of the first list: ranks rise with sorted order.
                    for ( int eidxt0 = 0, k = 0;
                            eidxt0 < rightEdges.size(); eidxt0++ )
                    {
                        final double pos =
                            lg.getSinkPoint
                            ( buff[ eidxt0 ] ).y;

                        // Only neighbours in sort order are compared. Equal positions share a rank
                        // only when the sort keeps them adjacent.
                        if ( pos != preval )
                        {
                            preval = pos;
                            k += increment;
                        }

                        sourceRanks[ buff[ eidxt0 ]
                                 .index() ] = k;
                    }
                }

                // left side
                z = leftEdges.size();

                if ( z > 0 )
                {
                    leftEdges.toArray( buff );
                    ArrayUtil.sort( buff, 0, leftEdges.size(), bySinkY );
                    double preval = -Double.MAX_VALUE;

                    // Left side of the first list is walked backwards, so ranks rise against
                    // sorted order.
                    for ( int eidxt0 =
                                leftEdges.size() - 1,
                            k = 0; eidxt0 >= 0; eidxt0-- )
                    {
                        final double pos =
                            lg
                            .getSinkPoint
                            ( buff[ eidxt0 ] ).y;

                        if ( pos != preval )
                        {
                            preval = pos;
                            k += increment;
                        }

                        sourceRanks[ buff[ eidxt0 ]
                                 .index() ] = k;
                    }
                }

                // neither side
                z = neutralEdges.size();

                if ( z > 0 )
                {
                    neutralEdges.toArray( buff );
                    // Neutral edges are sorted with a different comparator and ranked by x instead
                    // of y, walking backwards.
                    ArrayUtil.sort( buff, 0, neutralEdges.size(), bySinkX );
                    double preval = -Double.MAX_VALUE;

                    for ( int eidxt0 =
                                neutralEdges.size() - 1,
                            k = 0; eidxt0 >= 0; eidxt0-- )
                    {
                        final double pos =
                            lg.getSinkPoint
                            ( buff[ eidxt0 ] ).x;

                        if ( pos != preval )
                        {
                            preval = pos;
                            k += increment;
                        }

                        sourceRanks[ buff[ eidxt0 ]
                                 .index() ] = k;
                    }
                }

                /* rank the strong labels of the second edge list
                */

                rightEdges.clear();
                // The lists are cleared before classifying the second edge list, so no edge from
                // the first pass carries over.
                leftEdges.clear();
                neutralEdges.clear();

                // record connection side
                for ( EdgeRef edge = n.firstInEdge();
                        edge != null; edge = edge.nextInEdge() )
                {
                    // Incoming edges are classified by their source label into targetSides and
                    // targetRanks.
                    int ei = edge.index();
                    LabelData scba =
                        cpi.getEdgeInfo( edge ).getSourceLabel();

                    /*
                     *  classify the reconnection points
                     */
                    if ( ( scba == null )
                            || scba.isUnset() )
                    {
                        targetSides[ ei ] =
                            OrderingFactory.UNRESOLVED;

                        continue;
                    }

                    if ( scba != null )
                    {
                        if ( !scba.isStrong() )
                        {
                            if ( scba.isRight() )
                            {
                                targetSides[ ei ] =
                                    OrderingFactory.RIGHT;

                                continue;
                            }

                            if ( scba.isLeft() )
                            {
                                targetSides[ ei ] =
                                    OrderingFactory.LEFT;

                                continue;
                            }

                            targetSides[ ei ] =
                                OrderingFactory
                                .NEUTRAL;

                            continue;
                        }

                        if ( scba.isRight() )
                        {
                            targetSides[ ei ] =
                                OrderingFactory.RIGHT;

                            rightEdges.add( edge );
                        }
                        else
                        {
                            if ( scba.isLeft() )
                            {
                                targetSides[ ei ] =
                                    OrderingFactory.LEFT;
                                leftEdges.add( edge );
                            }
                            else
                            {
                                targetSides[ ei ] =
                                    OrderingFactory
                                    .NEUTRAL;
                                neutralEdges.add( edge );
                            }
                        }
                    }
                }

                // right side
                z = rightEdges.size();

                if ( z > 0 )
                {
                    rightEdges.toArray( buff );
                    // Right side of the second list is walked backwards, which is the opposite
                    // direction to the first list.
                    ArrayUtil.sort( buff, 0, rightEdges.size(), bySourceY );
                    double preval = -Double.MAX_VALUE;

                    for ( int eidxt0 =
                                rightEdges.size() - 1,
                            k = 0; eidxt0 >= 0; eidxt0-- )
                    {
                        final double pos =
                            lg.getSourcePoint
                            ( buff[ eidxt0 ] ).y;

                        if ( pos != preval )
                        {
                            preval = pos;
                            k += increment;
                        }

                        targetRanks[ buff[ eidxt0 ]
                                  .index() ] = k;
                    }
                }

                // left side
                z = leftEdges.size();

                if ( z > 0 )
                {
                    leftEdges.toArray( buff );
                    ArrayUtil.sort( buff, 0, leftEdges.size(), bySourceY );
                    double preval = -Double.MAX_VALUE;

                    // Left side of the second list: ranks rise with sorted order, also the
                    // opposite of the first list.
                    for ( int eidxt0 = 0, k = 0;
                            eidxt0 < leftEdges.size(); eidxt0++ )
                    {
                        final double pos =
                            lg.getSourcePoint
                            ( buff[ eidxt0 ] ).y;

                        if ( pos != preval )
                        {
                            preval = pos;
                            k += increment;
                        }

                        targetRanks[ buff[ eidxt0 ]
                                  .index() ] = k;
                    }
                }

                // neither side
                z = neutralEdges.size();

                if ( z > 0 )
                {
                    neutralEdges.toArray( buff );
                    ArrayUtil.sort( buff, 0, neutralEdges.size(), bySourceX );
                    double preval = -Double.MAX_VALUE;

                    for ( int eidxt0 =
                                neutralEdges.size() - 1,
                            k = 0; eidxt0 >= 0; eidxt0-- )
                    {
                        final double pos =
                            lg.getSourcePoint
                            ( buff[ eidxt0 ] ).x;

                        if ( pos != preval )
                        {
                            preval = pos;
                            k += increment;
                        }

                        targetRanks[ buff[ eidxt0 ]
                                  .index() ] = k;
                    }
                }
            }
        }

        return
            OrderingFactory
            .create
            ( layerIndex, positions, sourceSides,
              sourceRanks, targetSides, targetRanks,
              sideMode, rankMode );
    }

    public static final byte ORDER_PLAIN = (byte) 0;
    public static final byte ORDER_ROUTED = (byte) 1;
    public static final byte ORDER_DEPTH = (byte) 2;
    public static final byte ORDER_ALT = (byte) 3;
    public static final byte MODE_NONE = (byte) 0;
    public static final byte MODE_INDEX = (byte) 1;
    public static final byte MODE_LAST = (byte) 3;
    /**
     * Side codes stored per edge. UNRESOLVED (-2) lies outside the range of the three sides.
     */
    public static final byte LEFT = (byte) -1;
    public static final byte NEUTRAL = (byte) 0;
    public static final byte RIGHT = (byte) 1;
    public static final byte UNRESOLVED = (byte) -2;

    private final Comparator layerOrder;
    private final Comparator positionOrder;
    private final Comparator sourceSideOrder;
    private final Comparator targetSideOrder;
    private final Comparator sourceRankOrder;
    private final Comparator targetRankOrder;
    private final int[] layerIndex;

    /**
     * Factory method to create OrderingFactory based on modes.
     *
     * @param layerIndex layer index for each node (indexed by node index)
     * @param positions  position within layer for each node (indexed by node index)
     * @param netSource  side of each edge of the first edge lists (indexed by edge index)
     * @param inbox      rank of each edge of the first edge lists (indexed by edge index)
     * @param netTarget  side of each edge of the second edge lists (indexed by edge index)
     * @param outbox     rank of each edge of the second edge lists (indexed by edge index)
     * @param sideMode   the side ordering mode (ORDER_PLAIN, ORDER_DEPTH, ORDER_ALT, else default)
     * @param rankMode   the rank ordering mode (MODE_INDEX, MODE_LAST, else default)
     * @return configured factory
     */
    public static OrderingFactory create
    (
        final int[] layerIndex, final int[] positions, final byte[] netSource,
        final int[] inbox, final byte[] netTarget, final int[] outbox,
        final byte sideMode, final byte rankMode
    )
    {
        final Comparator byAllSource;
        final Comparator byAllTarget;

        // ORDER_ROUTED has no case of its own and gets the default side comparators.
        switch ( sideMode )
        {
            case ORDER_PLAIN:
                byAllSource =
                    new PlainSideComparator( netSource );
                byAllTarget =
                    new PlainSideComparator( netTarget );
                break;

            case ORDER_DEPTH:
                byAllSource =
                    new DepthSideComparator( netSource );
                byAllTarget =
                    new DepthSideComparator( netTarget );
                break;

            case ORDER_ALT:
                byAllSource =
                    new AltSideComparator( netSource );
                byAllTarget =
                    new AltSideComparator( netTarget );

                break;

            default:
                byAllSource =
                    new DefaultSideComparator( netSource );
                byAllTarget =
                    new DefaultSideComparator( netTarget );
                break;
        }

        final Comparator byRankSource;
        final Comparator byRankTarget;

        // MODE_NONE has no case of its own and gets the default rank comparators.
        switch ( rankMode )
        {
            case MODE_INDEX:
                byRankSource =
                    new IndexComparator( inbox );
                byRankTarget =
                    new IndexComparator( outbox );
                break;

            case MODE_LAST:
                byRankSource =
                    new LastRankComparator( inbox );
                byRankTarget =
                    new LastRankComparator( outbox );

                break;

            default:
                byRankSource =
                    new DefaultRankComparator( inbox );
                byRankTarget =
                    new DefaultRankComparator( outbox );
                break;
        }

        // In the constructor's order: layer index, position, source side, source rank, target
        // side, target rank.
        return new OrderingFactory
               (
                   layerIndex, new LayerIndexComparator( layerIndex ),
                   new PositionComparator( positions ), byAllSource,
                   byRankSource, byAllTarget, byRankTarget
               );
    }

    /**
     * Create OrderingFactory with explicit comparators.
     *
     * @param layerIndex      layer index for each node
     * @param layerOrder      the layer order
     * @param positionOrder   the position order
     * @param sourceSideOrder the source side order
     * @param targetSideOrder the target side order
     * @param sourceRankOrder the source rank order
     * @param targetRankOrder the target rank order
     * @return configured factory
     */
    public static OrderingFactory of
    (
        final int[] layerIndex,
        final Comparator layerOrder, final Comparator positionOrder,
        final Comparator sourceSideOrder, final Comparator targetSideOrder,
        final Comparator sourceRankOrder, final Comparator targetRankOrder
    )
    {
        // The fourth and fifth comparators change places because the constructor takes the source
        // rank order before the target side order.
        return new OrderingFactory
               (
                   layerIndex, layerOrder, positionOrder, sourceSideOrder, sourceRankOrder,
                   targetSideOrder, targetRankOrder
               );
    }

    /**
     * Parameter order here is layer, position, source side, source rank, target side, target rank.
     */
    private OrderingFactory
    (
        final int[] layerIndex,
        final Comparator layerOrder, final Comparator positionOrder,
        final Comparator sourceSideOrder, final Comparator sourceRankOrder,
        final Comparator targetSideOrder, final Comparator targetRankOrder
    )
    {
        this.layerOrder = layerOrder;
        this.layerIndex = layerIndex;
        this.positionOrder = positionOrder;
        this.sourceSideOrder = sourceSideOrder;
        this.targetSideOrder = targetSideOrder;
        this.sourceRankOrder = sourceRankOrder;
        this.targetRankOrder = targetRankOrder;
    }

    /**
     * Get the appropriate comparator for pass direction.
     *
     * @param isFirstPass true for forward pass, false for backward pass
     * @return the appropriate comparator for the pass
     */
    public Comparator getOrderComparator( final boolean isFirstPass )
    {
        // The forward pass compares with the source side and rank orders, while the backward pass
        // uses the target ones in their place. Both passes share layerIndex and the position order.
        return isFirstPass ?
               new ForwardOrderComparator
               (
                   layerIndex, positionOrder, sourceSideOrder, sourceRankOrder
               )
               : new BackwardOrderComparator
               (
                   layerIndex, positionOrder, targetSideOrder, targetRankOrder
               );
    }

    /**
     * Get the alternative comparator for pass direction.
     *
     * @param isFirstPass true for forward pass, false for backward pass
     * @param cpi         the routing results, may be null
     * @return comparator for edge ordering
     */
    public Comparator getAltComparator
    (
        final boolean isFirstPass, final RoutingResults cpi
    )
    {
        // Both passes get all six comparators, with the source and target pairs placed in opposite
        // positions.
        return isFirstPass ?
               new ForwardAltComparator
               (
                   layerIndex, layerOrder, positionOrder, sourceSideOrder,
                   sourceRankOrder, targetSideOrder, targetRankOrder, cpi
               ) :
               new BackwardAltComparator
               (
                   layerIndex, layerOrder, positionOrder, targetSideOrder,
                   targetRankOrder, sourceSideOrder, sourceRankOrder, cpi
               );
    }

    /**
     * Create a cost-based comparator.
     *
     * @param isFirstPass true for forward pass, false for backward pass
     * @return comparator for edge ordering
     */
    public Comparator getCostComparator( final boolean isFirstPass )
    {
        // Same argument order as the alternative comparator, without the routing results.
        return isFirstPass ?
               new ForwardCostComparator
               (
                   layerIndex, layerOrder, positionOrder, sourceSideOrder,
                   sourceRankOrder, targetSideOrder, targetRankOrder
               ) :
               new BackwardCostComparator
               (
                   layerIndex, layerOrder, positionOrder, targetSideOrder,
                   targetRankOrder, sourceSideOrder, sourceRankOrder
               );
    }

    /**
     * Compare two edges with the given comparator, unless one of them has an
     * unordered end node and no routing results; then 0 is returned.
     *
     * @param pe        the first edge
     * @param palt      the second edge
     * @param orderComp the comparator to use
     * @param layerIndex layer index for each node
     * @param cpi       the routing results
     * @return result of comparison
     */
    private static int compareOrdered
        (
            final EdgeRef pe,
            final EdgeRef palt,
            final Comparator orderComp,
            final int[] layerIndex,
            final RoutingResults cpi
        )
    {
        // An edge with an unordered end node and no routing results
        // makes both edges count as equal.
        return ( hasUnresolved( pe, layerIndex ) && !hasRouting( pe, cpi ) )
               || ( hasUnresolved( palt, layerIndex ) && !hasRouting( palt, cpi ) )
               ? 0
               : orderComp.compare( pe, palt );
    }

    /**
     * Check if either end node has a negative layer index.
     *
     * @param pe         the edge
     * @param layerIndex layer index for each node
     * @return true if either end node is unordered
     */
    private static boolean hasUnresolved( final EdgeRef pe, final int[] layerIndex )
    {
        // Both end nodes' indices must lie within layerIndex.
        return ( layerIndex[ pe.source().index() ] < 0 )
               || ( layerIndex[ pe.target().index() ] < 0 );
    }

    /**
     * Check if the edge has a set label at either end.
     *
     * @param pe  the edge
     * @param cpi the routing results container, may be null
     * @return true if the edge has routing results
     */
    private static boolean hasRouting( final EdgeRef pe, final RoutingResults cpi )
    {
        // Without routing results every edge counts as unrouted, so any edge with an unordered end
        // makes the pair compare equal.
        if ( ( cpi == null ) || ( cpi.getEdgeInfo( pe ) == null ) )
        {
            return false;
        }

        EdgeInfo pair =
            cpi.getEdgeInfo( pe );

        LabelData scb =
            pair.getSinkLabel();
        LabelData scb_ =
            pair.getSourceLabel();

        // One set label at either end is enough.
        return ( ( scb != null ) && !scb.isUnset() )
               || ( ( scb_ != null ) && !scb_.isUnset() );
    }

    /**
     * Static comparison helper.
     * Same as {@link #compareOrdered(EdgeRef,EdgeRef,Comparator,int[],RoutingResults)}.
     */
    static int compareSafe
        (
            final EdgeRef a,
            final EdgeRef b,
            final Comparator cmp,
            final int[] layerIndex,
            final RoutingResults cpi
        )
    {
        return compareOrdered( a, b, cmp, layerIndex, cpi );
    }
}
