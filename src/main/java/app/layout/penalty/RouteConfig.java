package app.layout.penalty;

import app.geom.Segment;
import app.graph.Config;
import app.graph.DataProvider;
import app.graph.EdgeRef;
import app.layout.LayoutGraph;

/**
 * Router configuration: which edges are routed (mode 0: all of them, otherwise those marked under
 * the mark key), the fixed paths of the others, the snap grid and the cell graph.
 */
public class RouteConfig implements EdgeFilter {
	// always false: guards branches that never run
	static boolean BUILD_KEY;
	// provider of app.geom.Segment[] paths for edges whose route is fixed
	public static final Object FIXED_PATH_KEY = "RouteConfig.FIXED_PATH_KEY";
	private final Object markKey;
	private final int mode;
	Grid grid;
	CellGraph cellGraph;

	public RouteConfig(Object markKey, int mode) {
		this.markKey = markKey;
		this.mode = mode;
	}

	static boolean isFixedPath(EdgeRef edge, LayoutGraph graph) {
		return getFixedPath(edge, graph) != null;
	}

	static Segment[] getFixedPath(EdgeRef edge, LayoutGraph graph) {
		DataProvider paths = graph.getDataProvider(FIXED_PATH_KEY);
		return paths != null ? (Segment[]) paths.get(edge) : null;
	}

	// Hops of zero length give no step.
	static boolean isUsable(Segment hop) {
		return !hop.getStart().equals(hop.getEnd());
	}

	Object getMarkKey() {
		return this.markKey;
	}

	int getMode() {
		return this.mode;
	}

	Grid getGrid() {
		return this.grid;
	}

	CellGraph getCellGraph() {
		return this.cellGraph;
	}

	public boolean accepts(EdgeRef edge, Config graph) {
		DataProvider marks = this.mode != 0 ? graph.getDataProvider(this.markKey) : null;
		return marks == null || marks.getBool(edge);
	}
}
