package app.layout;

import app.graph.DataMap;

/**
 * Runs after the partition assigner with the same partition information.
 */
public interface PartitionPostProcessor
{
	void postProcess(LayoutGraph graph, DataMap partitions, DataMap crossing);
}
