package app.layout.penalty;

import app.geom.Point;
import app.geom.SegmentPath;
import app.graph.EdgeRef;
import app.layout.LayoutGraph;

/**
 * Edge group lookup of the router.
 */
final class RouterUtil {
	// data map of the EdgeGroup of each edge
	static final Object EDGE_GROUP_KEY = "RouterUtil.EDGE_GROUP_KEY";

	private RouterUtil() {
	}

	// An edge takes part in segment alignment when it is no self loop and its path is orthogonal.
	static boolean isCandidate(EdgeRef edge, LayoutGraph graph) {
		if (edge.isSelfLoop()) {
			return false;
		}
		SegmentPath path = graph.getPath(edge);
		for (int i = 0; i < path.segmentCount(); i++) {
			Point s = path.segment(i).getStart();
			Point e = path.segment(i).getEnd();
			if (s.getX() != e.getX() && s.getY() != e.getY()) {
				return false;
			}
		}
		return true;
	}
}
