package app.layout;

import app.graph.DataMap;
import app.graph.EdgeRef;
import app.graph.EdgeSelection;
import app.graph.ItemCursor;
import app.table.BitKey;
import app.util.ChangeRecorder;

/**
 * This layouter partitions the given graph in order to layout subgraphs separately.
 * <ol>
 * <li> A {@link PartitionFinder} stores the partition of each node in a data map.
 * <li> The edges that connect nodes of different partitions are marked in an edge map.
 * <li> The delegate runs while the marked edges are excluded from the graph.
 * <li> If a {@link PartitionAssigner} is set, it receives the partition information.
 * <li> If a {@link PartitionPostProcessor} is set, it receives the partition information afterwards.
 * </ol>
 * @see PartitionFinder
 * @see PartitionAssigner
 * @see PartitionPostProcessor
 */
public class PartitionedLayouter extends DelegatingLayouter
{
  /**
   * Calculates the partition of each node.
   * @see PartitionFinder
   */
  PartitionFinder partitionFinder;

  /**
   * Receives the partition information after the delegate has run.
   * @see PartitionAssigner
   */
  PartitionAssigner partitionAssigner;

  /**
   * Receives the partition information after the partition assigner.
   * @see PartitionPostProcessor
   */
  PartitionPostProcessor partitionPostProcessor;

  private final static long key = BitKey.createRange(-4572638453905951636L,
      -7043028589658964245L, null).mixIn(25113874624368L);


  public boolean canLayout(final LayoutGraph graph)
  {
    return canLayoutDelegate(graph);
  }

  /**
   * This method layouts the component structure of a given graph.
   * It also calculates the partition information for the input graph.
   * @param graph the input graph
   */
  public void doLayout(final LayoutGraph graph)
  {
    try
    {
      // A finder is required. Without one, the layout fails before any data map is created.
      if (partitionFinder == null)
      {
        throw new IllegalStateException("PartitionFinder must not be null");
      }
    }
    catch (IllegalStateException e)
    {
      throw e;
    }
    //states for graph elements such as nodes and edges are encoded in integer data maps and edge maps respectively
    DataMap compDataMap = graph.createDataMap();//states for graph nodes
    //find the partitions of the graph, saving partition information to compDataMap
    partitionFinder.findPartitions(graph,compDataMap);

    //find out, which graph edges connect two different components
    DataMap partCrossingEdges = graph.createEdgeMap();//states for graph edges
    // Reads each node's partition as an int, so the finder must store int values for every node.
    for(ItemCursor edgeCursor = graph.edgeCursor(); edgeCursor.hasNext();)
    {
      EdgeRef current = edgeCursor.current();
      if (LayoutGraph.stop) break;
      try
      {
        // True when the end nodes lie in different partitions. These marks decide which edges are
        // hidden from the delegate.
        partCrossingEdges.put(current,
          (compDataMap.getInt(current.source()) != compDataMap.getInt(current.target())));
      }
      catch (IllegalStateException e)
      {
        throw e;
      }
      edgeCursor.next();
    }

    // Without a delegate no edge is excluded, but the assigner and post processor still run.
    if (getDelegate() != null)
    {
      //exclude the edges between components while the delegate runs
      ChangeRecorder changer = new ChangeRecorder(graph);
      // Tracks the edges the map marks true, so the delegate lays out the partitions without the
      // crossing edges.
      changer.track(new EdgeSelection(graph.edgeCursor(), partCrossingEdges));
      getDelegate().doLayout(graph);
      //bring the excluded edges back
      changer.restore();
    }
    

    //interpret the calculated components in an appropriate way
    try
    {
      // Runs after restore, so the assigner sees every edge again along with both maps. The post
      // processor follows it.
      if (partitionAssigner != null)
      {
        partitionAssigner.assign(graph, compDataMap, partCrossingEdges);
      }
    }
    catch (IllegalStateException e)
    {
      throw e;
    }

    //if necessary post process the temporary results of the assigner
    try
    {
      if (partitionPostProcessor != null)
      {
        partitionPostProcessor.postProcess(graph, compDataMap, partCrossingEdges);
      }
    }
    catch (IllegalStateException e)
    {
      throw e;
    }

    // Both maps are disposed only after the assigner and post processor have read them.
    graph.disposeEdgeMap(partCrossingEdges);
    graph.disposeDataMap(compDataMap);
  }

  /**
   * Returns the currently configured partition finder.
   * @return the partition finder
   */
  public PartitionFinder getPartitionFinder()
  {
    return partitionFinder;
  }

  /**
   * Specifies the partition finder that should be used to partition the graph.
   * @param partitionFinder the partition finder instance
   */
  public void setPartitionFinder(final PartitionFinder partitionFinder)
  {
    this.partitionFinder = partitionFinder;
  }

  /**
   * Returns the currently configured partition assigner.
   * @return the partition assigner
   */
  public PartitionAssigner getPartitionAssigner()
  {
    return partitionAssigner;
  }

  /**
   * Set the partition assigner that should be used to interpret the partition information
   * calculated by the partition finder.
   * @param partitionAssigner the partition assigner instance
   */
  public void setPartitionAssigner(final PartitionAssigner partitionAssigner)
  {
    this.partitionAssigner = partitionAssigner;
  }

  /**
   * Returns the currently configured partition post processor.
   * @return the partition post processor
   */
  public PartitionPostProcessor getPartitionPostProcessor()
  {
    return partitionPostProcessor;
  }

  /**
   * Set the partition post processor that should be used after the partition assigner.
   * @param partitionPostProcessor the partition post processor
   */
  public void setPartitionPostProcessor(final PartitionPostProcessor partitionPostProcessor)
  {
    this.partitionPostProcessor = partitionPostProcessor;
  }
}
