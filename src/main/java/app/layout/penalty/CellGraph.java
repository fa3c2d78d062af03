package app.layout.penalty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The cells of a partition; two cells are neighbours when they share a border of positive length.
 */
class CellGraph {
	private final List cells;

	CellGraph(List cells) {
		this.cells = cells;
	}

	Collection neighbors(RouteCell cell) {
		ArrayList result = new ArrayList();
		for (Object o : this.cells) {
			Segment border = o == cell ? null : Geometry.segmentBetween(cell, (RouteCell) o);
			if (border != null && border.getMax() > border.getMin()) {
				result.add(o);
			}
		}
		return result;
	}
}
