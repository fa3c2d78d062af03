package app.layout.bends;

import app.geom.Point;
import app.graph.EdgeRef;

import java.util.ArrayList;
import java.util.List;

/**
 * The bends removed from one straight run of an edge path. The hidden points go back before the
 * path cell at index count; offsets holds their distances from the run's first point, turned
 * into fractions of the run's length by setEndpoints.
 */
class CollinearRun {
	final EdgeRef edge;
	final int count;
	final List offsets = new ArrayList();

	CollinearRun(EdgeRef edge, int count) {
		this.edge = edge;
		this.count = count;
	}

	boolean hasNoBends() {
		return offsets.isEmpty();
	}

	void setEndpoints(Point first, Point last) {
		double length = first.distanceTo(last);
		for (int i = 0; i < offsets.size(); i++) {
			double d = ((Double)offsets.get(i)).doubleValue();
			offsets.set(i, Double.valueOf(length > 0 ? d / length : 0));
		}
	}
}
