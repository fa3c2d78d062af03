package app.layout.partition;

import app.graph.DataProvider;
import app.layout.LayoutGraph;

/**
 * The grid of rows and columns a graph's nodes are partitioned into, registered with the graph.
 */
public class PartitionGrid {
	// provider that maps the graph to its grid
	public static final Object KEY = "PartitionGrid.KEY";

	// null when the graph has no grid
	public static PartitionGrid of(LayoutGraph graph) {
		DataProvider grids = graph.getDataProvider(KEY);
		return grids != null ? (PartitionGrid) grids.get(graph) : null;
	}
}
