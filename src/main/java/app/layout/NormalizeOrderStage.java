package app.layout;

import app.graph.ChildIterator;
import app.graph.Config;
import app.graph.DataProvider;
import app.graph.EdgeRef;
import app.graph.ItemCursor;
import app.graph.ModelNode;
import app.graph.DataMap;
import app.table.BitKey;
import app.util.ArraySorter;

/**
 * Sorts the nodes and edges of the graph by the values that the data providers
 * registered under {@link #COMPARABLE_NODE_DPKEY} and {@link #COMPARABLE_EDGE_DPKEY}
 * hold, reinserts them into the graph in that order and then runs the delegate.
 * <p>
 * Both data providers are required; if one of them is missing, an
 * {@link IllegalStateException} is thrown.
 * </p>
 */
public class NormalizeOrderStage extends DelegatingLayouter {
  /** 
   * Graph's nodes are ordered by comparing the values stored in this data provider.
   */
  public final static Object COMPARABLE_NODE_DPKEY = 
    "y.layout.NormalizingGraphElementOrderStage.COMPARABLE_NODE_DPKEY";
  
  /** 
   * Graph's edges are ordered by comparing the values stored in this data provider.
   */
  public final static Object COMPARABLE_EDGE_DPKEY = 
    "y.layout.NormalizingGraphElementOrderStage.COMPARABLE_EDGE_DPKEY";
  
    public NormalizeOrderStage()
    {
    }
    
    /**
     * @param algorithm The inner layouter.
     */
    public NormalizeOrderStage(final Layouter algorithm)
    {
        super(algorithm);
    }

    public boolean canLayout(final LayoutGraph graph) {
        return true;
    }

    public void doLayout(final LayoutGraph graph) {
        // sort nodes and edges according to the data providers
        final ModelNode[] nodes = graph.getNodeArray();
        final EdgeRef[] edges = graph.getEdgeArray();
        final DataProvider nodeComparatorKeys = graph.getDataProvider(COMPARABLE_NODE_DPKEY);
        final DataProvider edgeComparatorKeys = graph.getDataProvider(COMPARABLE_EDGE_DPKEY);
        try
        {
          // Both providers are checked before anything is sorted, so a missing one leaves the
          // element order unchanged.
          if (nodeComparatorKeys == null)
          {
              throw new IllegalStateException("Required DataProvider not registered with graph using " +
                  "key COMPARABLE_NODE_DPKEY.");
          }
        }
        catch (IllegalStateException e)
        {
          throw e;
        }
        try
        {
          if (edgeComparatorKeys == null)
          {
            throw new IllegalStateException("Required DataProvider not registered with graph using " +
                "key COMPARABLE_EDGE_DPKEY.");
          }
        }
        catch (IllegalStateException e)
        {
          throw e;
        }
        
        // Each array is sorted by the values its provider holds for the elements.
        ArraySorter.sort(nodes, ArraySorter.comparatorFor(nodeComparatorKeys));
        ArraySorter.sort(edges, ArraySorter.comparatorFor(edgeComparatorKeys));
        
        // reinsert the elements in sorted order
        for (int i = 0; i<edges.length; i++)
        {
          try
          {
            graph.resetEdge(edges[i]);
            if (LayoutGraph.stop) break;
          }
          catch (IllegalStateException e)
          {
            throw e;
          }
        }
        for (int i = 0; i<nodes.length; i++)
        {
          try
          {
            graph.resetNode(nodes[i]);
            if (LayoutGraph.stop) break;
          }
          catch (IllegalStateException e)
          {
            throw e;
          }
        }
        for (int i = 0; i<nodes.length; i++)
        {
          try
          {
            // Nodes are ordered before edges, and edges are finished only after all of them are
            // ordered.
            graph.orderNode(nodes[i]);
            if (LayoutGraph.stop) break;
          }
          catch (IllegalStateException e)
          {
            throw e;
          }
        }
        for (int i = 0; i<edges.length; i++)
        {
          try
          {
            graph.orderEdge(edges[i]);
            if (LayoutGraph.stop) break;
          }
          catch (IllegalStateException e)
          {
            throw e;
          }
        }
        for (int i = 0; i<edges.length; i++)
        {
          try
          {
            graph.finishEdge(edges[i]);
            if (LayoutGraph.stop) return;
          }
          catch (IllegalStateException e)
          {
            throw e;
          }
        }
        
        // run the algorithm
        layoutDelegate(graph);
    }
    
    /**
     * Stores the index of each node and edge of the given <code>config</code>
     * in <code>nodeOrder</code> and <code>edgeOrder</code>.
     * @param config any graph.
     * @param nodeOrder target ordering to initialize.
     * @param edgeOrder target ordering to initialize.
     */
    public static void normalizeOrder(
        final Config config, final DataMap nodeOrder, final DataMap edgeOrder) {
        // relative ordering is derived from index in the config
        for (ChildIterator nodeIterator = config.nodeIterator(); nodeIterator.hasNext();) {
            final ModelNode node = nodeIterator.current();
            // Stores each node's current index, so sorting by these values reproduces the config's
            // present node order.
            nodeOrder.put(node, new Integer(node.getIndex()));
            nodeIterator.next();
            if (LayoutGraph.stop) break;
        }
        for (ItemCursor edgeIterator = config.edgeCursor(); edgeIterator.hasNext();) {
            final EdgeRef edge = edgeIterator.current();
            // Same for edges, by edge index.
            edgeOrder.put(edge, new Integer(edge.getIndex()));
            edgeIterator.next();
            if (LayoutGraph.stop) break;
        }
    }
    
  private final static long key = BitKey.createRange(1334814244996568118L,
      1518266594092299397L, null).mixIn(92851275747208L);

}
