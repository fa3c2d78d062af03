package app.layout.penalty;

import app.geom.Point;
import app.geom.SegmentPath;
import app.graph.EdgeRef;
import app.layout.LayoutGraph;

/**
 * The segments of an edge's current path: per segment its kind (0 horizontal, 1 vertical), its
 * offset (the y or x of its line), the hop, and its extent along the line (null for a slanted one).
 */
class RefinedSegment {
	final EdgeRef edge;
	final int[] kinds;
	final double[] offsets;
	final Object[] parameters;
	final Interval[] bounds;

	RefinedSegment(EdgeRef edge, LayoutGraph graph) {
		this.edge = edge;
		SegmentPath path = graph.getPath(edge);
		int n = path.segmentCount();
		this.kinds = new int[n];
		this.offsets = new double[n];
		this.parameters = new Object[n];
		this.bounds = new Interval[n];
		for (int i = 0; i < n; i++) {
			Point s = path.segment(i).getStart();
			Point e = path.segment(i).getEnd();
			this.parameters[i] = path.segment(i);
			if (s.getY() == e.getY()) {
				this.offsets[i] = s.getY();
				this.bounds[i] = new Interval(Math.min(s.getX(), e.getX()), Math.max(s.getX(), e.getX()));
			} else {
				this.kinds[i] = s.getX() == e.getX() ? 1 : 2;
				this.offsets[i] = s.getX();
				this.bounds[i] = this.kinds[i] == 1 ? new Interval(Math.min(s.getY(), e.getY()), Math.max(s.getY(), e.getY())) : null;
			}
		}
	}

	boolean isBounded(int i) {
		return this.bounds[i] != null;
	}

	// With a grid, the bounds shrink to the grid points inside them.
	static SegmentPosition createPosition(RefinedSegment refined, RoutingContext context) {
		Grid grid = context.getConfig().getGrid();
		Interval[] bounds = refined.bounds.clone();
		for (int i = 0; grid != null && i < bounds.length; i++) {
			Interval snapped = bounds[i] != null ? grid.snapInterval(bounds[i], refined.kinds[i] == 0) : null;
			bounds[i] = snapped != null ? snapped : bounds[i];
		}
		return new SegmentPosition(refined.offsets.clone(), bounds);
	}
}
