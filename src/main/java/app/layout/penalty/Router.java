package app.layout.penalty;

import app.graph.Config;
import app.graph.DataMap;
import app.graph.EdgeRef;
import app.graph.ItemCursor;

import java.util.ArrayList;

/**
 * Orders the slots of an edge order graph: an edge asks for its source slot before its target slot
 * with its weight. Slots are placed one by one, each time the one with the least weight of edges
 * from slots not yet placed, so cycles are broken where they cost least.
 */
class Router {

	private int[] solve(Config graph, ArrayList slots, DataMap weights) {
		int n = slots.size();
		ArrayList edges = new ArrayList();
		for (ItemCursor ec = graph.edges(); ec.hasNext(); ec.next()) {
			edges.add(ec.current());
		}
		int[] waiting = new int[n];
		for (Object o : edges) {
			waiting[slots.indexOf(((EdgeRef) o).target())] += weights.getInt(o);
		}
		int[] rank = new int[n];
		boolean[] placed = new boolean[n];
		for (int r = 0; r < n; r++) {
			int next = -1;
			for (int i = 0; i < n; i++) {
				if (!placed[i] && (next < 0 || waiting[i] < waiting[next])) {
					next = i;
				}
			}
			placed[next] = true;
			rank[next] = r;
			for (Object o : edges) {
				EdgeRef e = (EdgeRef) o;
				if (e.source() == slots.get(next)) {
					waiting[slots.indexOf(e.target())] -= weights.getInt(e);
				}
			}
		}
		return rank;
	}

	static int[] solve(Router router, Config graph, ArrayList slots, DataMap weights) {
		return router.solve(graph, slots, weights);
	}
}
