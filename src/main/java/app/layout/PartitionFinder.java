package app.layout;

import app.graph.DataMap;

/**
 * Stores the partition of every node of the graph as an int in the given map.
 */
public interface PartitionFinder
{
	void findPartitions(LayoutGraph graph, DataMap partitions);
}
