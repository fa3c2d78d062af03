package app.layout.penalty;

import app.geom.Rect;
import app.graph.EdgeRef;
import app.layout.Bounds;
import app.layout.EdgeLabelBox;
import app.layout.EdgeShape;
import app.layout.Label;
import app.layout.LayoutGraph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The labels of one edge with their placed boxes, and the labels of the ports at its ends.
 */
class EdgeItem {
	private static final int HIDDEN = 255;
	private final ArrayList labels = new ArrayList();
	// filled by the router with the port labels at the edge's ends
	final ArrayList portLabels = new ArrayList();
	final HashMap bounds = new HashMap();

	EdgeItem(LayoutGraph graph, EdgeRef edge) {
		EdgeShape shape = graph.edgeShape(edge);
		Bounds source = graph.nodeBounds(edge.source());
		Bounds target = graph.nodeBounds(edge.target());
		EdgeLabelBox[] boxes = graph.labelBoxes(edge);
		for (int i = 0; boxes != null && i < boxes.length; i++) {
			Label label = boxes[i].getLabel();
			this.labels.add(label);
			this.bounds.put(label,
					boxes[i].getPlacement().place(label.getSize(), shape, source, target, boxes[i].getIndex()).toRect());
		}
	}

	List getLabels(boolean visibleOnly) {
		return filter(this.labels, visibleOnly);
	}

	List getPortLabels(boolean visibleOnly) {
		return filter(this.portLabels, visibleOnly);
	}

	Rect getLabelBounds(Label label, boolean visibleOnly) {
		return visibleOnly && label.getKind() == HIDDEN ? null : (Rect) this.bounds.get(label);
	}

	// The labels whose box meets the segment on the border of the two cells.
	List getLabelsBetween(RouteCell from, RouteCell to, Segment segment, boolean visibleOnly) {
		Rect line = segment.isVertical()
				? new Rect(segment.getPosition(), segment.getMin(), 0.0D, segment.getMax() - segment.getMin())
				: new Rect(segment.getMin(), segment.getPosition(), segment.getMax() - segment.getMin(), 0.0D);
		ArrayList result = new ArrayList();
		for (Object label : getLabels(visibleOnly)) {
			if (((Rect) this.bounds.get(label)).intersects(line)) {
				result.add(label);
			}
		}
		return result;
	}

	private static List filter(List labels, boolean visibleOnly) {
		ArrayList result = new ArrayList();
		for (Object o : labels) {
			if (!visibleOnly || ((Label) o).getKind() != HIDDEN) {
				result.add(o);
			}
		}
		return result;
	}
}
