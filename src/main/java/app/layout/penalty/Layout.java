package app.layout.penalty;

import app.geom.Rect;
import app.graph.EdgeRef;
import app.graph.ItemCursor;
import app.layout.LayoutGraph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Search request of one edge within a routing pass: the edge, the pass settings, the cells the
 * search starts from and ends in, and the registries the penalties add their hooks to.
 */
public class Layout {
	private final LayoutGraph graph;
	private final EdgeRef edge;
	private final PassParams params;
	private final Region region;
	private final ArrayList callbacks = new ArrayList();
	private final ArrayList entries = new ArrayList();
	private final SegmentPositionMap segmentPositions = new SegmentPositionMap();
	// the paths found so far, by edge
	final HashMap edgeEntries = new HashMap();
	// cells at the source and at the target of the edge, filled by the router
	final ArrayList startCells = new ArrayList();
	final ArrayList endCells = new ArrayList();

	public Layout(LayoutGraph graph, EdgeRef edge, PassParams params) {
		this.graph = graph;
		this.edge = edge;
		this.params = params;
		this.region = new Region(edge.source(), edge.target());
	}

	public PassParams getParams() {
		return this.params;
	}

	PassParams getGraphInfo() {
		return this.params;
	}

	PassParams getOptions() {
		return this.params;
	}

	PassParams getConfiguration() {
		return this.params;
	}

	public EdgeRef getEdge() {
		return this.edge;
	}

	EdgeRef getCurrentEdge() {
		return this.edge;
	}

	// PenaltyCallbacks called while a path is adjusted
	List getCallbacks() {
		return this.callbacks;
	}

	// SelectableItems asked for boundaries of candidate segments
	List getEntries() {
		return this.entries;
	}

	LabelEntry getEdgeEntry(EdgeRef edge) {
		return (LabelEntry) this.edgeEntries.get(edge);
	}

	ItemCursor getEdges() {
		return this.graph.getEdges();
	}

	RouteCell getStartCell(int i) {
		return (RouteCell) this.startCells.get(i);
	}

	RouteCell getEndCell(int i) {
		return (RouteCell) this.endCells.get(i);
	}

	RouteCell getSourceCell() {
		return getStartCell(0);
	}

	RouteCell getTargetCell() {
		return getEndCell(0);
	}

	GraphBounds getSourceNode() {
		return new GraphBounds(this.graph.boundsOf(this.edge.source()));
	}

	GraphBounds getTargetNode() {
		return new GraphBounds(this.graph.boundsOf(this.edge.target()));
	}

	// The box of both end nodes: crossings that touch it are not charged at the edge's ends.
	GraphBounds getGraphBounds() {
		Rect s = this.graph.boundsOf(this.edge.source());
		Rect t = this.graph.boundsOf(this.edge.target());
		double x = Math.min(s.getX(), t.getX());
		double y = Math.min(s.getY(), t.getY());
		return new GraphBounds(new Rect(x, y, Math.max(s.getX() + s.getWidth(), t.getX() + t.getWidth()) - x,
				Math.max(s.getY() + s.getHeight(), t.getY() + t.getHeight()) - y));
	}

	boolean isSelfLoopCell(RouteCell cell) {
		return this.edge.isSelfLoop() && (this.startCells.contains(cell) || this.endCells.contains(cell));
	}

	boolean isOccupied(RouteCell cell) {
		return this.startCells.contains(cell);
	}

	boolean isBlocked(RouteCell cell) {
		return this.endCells.contains(cell);
	}

	boolean contains(RouteCell cell) {
		return this.startCells.contains(cell);
	}

	int getCellCount() {
		return this.startCells.size();
	}

	RouteCell getCell(int i) {
		return getStartCell(i);
	}

	Region getRegion() {
		return this.region;
	}

	SegmentPositionMap getSegmentPositions() {
		return this.segmentPositions;
	}
}
