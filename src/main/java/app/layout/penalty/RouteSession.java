package app.layout.penalty;

import app.geom.Rect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Partition of the routing area into cells, with the obstacle boxes placed on it. Each split of a
 * cell is told to the listeners: the parent is exited, its children collected, then each child,
 * given an empty content, is entered.
 */
public class RouteSession {
	private final List listeners;
	private final double minEdgeDistance;
	private final ArrayList placements = new ArrayList();
	private final PlacementSorter sorter = new PlacementSorter();

	public RouteSession(RoutingContext context, List listeners, double minEdgeDistance) {
		this.listeners = listeners;
		this.minEdgeDistance = minEdgeDistance;
		for (Object l : listeners) {
			((RouteListener) l).attach(context, this);
		}
	}

	void put(Rect box, Object payload) {
		this.placements.add(new Placement(box, payload));
	}

	// The placements whose box meets the cell, from left to right.
	Collection placementsOf(RouteCell cell) {
		ArrayList result = new ArrayList();
		for (Object o : this.placements) {
			if (((Placement) o).getBox().intersects(cell.getBounds())) {
				result.add(o);
			}
		}
		return this.sorter.sorted(result);
	}

	public void split(RouteCell parent, List children) {
		for (Object l : this.listeners) {
			((RouteListener) l).onNodeExit(parent);
		}
		for (Object l : this.listeners) {
			((RouteListener) l).collectSegments(parent, children);
		}
		for (Object child : children) {
			((RouteCell) child).setOwner(new CellOwner(this.minEdgeDistance));
			for (Object l : this.listeners) {
				((RouteListener) l).onNodeEnter((RouteCell) child);
			}
		}
	}
}
