package app.layout;

import app.graph.DataMap;

/**
 * Interprets the partitions after the delegate has laid out each of them. crossing maps every edge
 * to true when its end nodes lie in different partitions.
 */
public interface PartitionAssigner
{
	void assign(LayoutGraph graph, DataMap partitions, DataMap crossing);
}
