/*
 * Turns edge labels into routing obstacles. attach places each label of every edge the options do
 * not skip, ignores hidden ones, pads the box and stores it in the session with its cost factor.
 * onNodeEnter then gathers the label and factor of each ValuePair placement in a cell and stores
 * them on the cell under LABEL_NODES and LABEL_COSTS. enabled is set by attach, so attach must run
 * before onNodeEnter.
 */
package app.layout.penalty;

import app.graph.DataProvider;
import app.graph.EdgeRef;
import app.graph.Config;
import app.graph.ItemCursor;
import app.geom.Rect;
import app.geom.Size2;
import app.layout.Bounds;
import app.layout.EdgeLabelBox;
import app.layout.EdgeShape;
import app.layout.LabelDataKeys;
import app.layout.LayoutGraph;
import app.table.BitKey;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class LabelCrossingPenalty extends AbstractRouteHandler {
	private static final long LOOKUP_KEY = BitKey
			.createRange(-4922836680692844534L, 5764957659542257328L, null).mixIn(75153224566264L);
	private static final double PADDING = 3d;
	boolean enabled;

	public void attach(RoutingContext context, RouteSession session) {
		long key = LOOKUP_KEY ^ 0x1f000ed7bfedL;
		boolean bailOut = RouterOptions.bailOut;
		// super.attach runs before the enabled check, so the base handler is attached even when
		// labels are not costed.
		super.attach(context, session);

		RouterOptions options = context.getOptions();
		this.enabled = options.isEnabled();
		if (!this.enabled) {
			return;
		}

		// Without this data provider every label gets factor 1.0.
		DataProvider factorProvider = context.getGraph()
				.getDataProvider("y.layout.router.polyline.EdgeRouter.LABEL_CROSSING_COST_FACTOR_DPKEY");
		LayoutGraph graph = context.getGraph();
		DataProvider hiddenProvider = graph.getDataProvider(LabelDataKeys.HIDDEN_KEY);
		ItemCursor edgeCursor = graph.edges();

		while (edgeCursor.hasNext()) {
			EdgeRef edge = edgeCursor.current();
			edgeDone: {
				if (!options.skipsEdge(edge, (Config) graph)) {
					EdgeShape edgeShape = graph.edgeShape(edge);
					Bounds sourceBounds = graph.nodeBounds(edge.getSource());
					Bounds targetBounds = graph.nodeBounds(edge.getTarget());
					EdgeLabelBox[] labelBoxes = graph.labelBoxes((Object) edge);
					int i = 0;

					do {
						if (i >= labelBoxes.length) {
							break;
						}

						EdgeLabelBox labelBox = labelBoxes[i];
						if (bailOut) {
							break edgeDone;
						}

						// hidden labels are not obstacles
						if (hiddenProvider == null || !hiddenProvider.getBool(labelBox)) {
							Rect box = paddedCrossingBox(labelBox, edgeShape, sourceBounds, targetBounds);
							double factor = factorProvider != null ? factorProvider.getDouble(labelBox) : 1.0D;
							session.put(box, new ValuePair(labelBox, factor));
						}

						++i;
					} while (!bailOut);
				}

				// The cursor advances after the label loop whether or not the edge was skipped, so
				// each edge is visited once.
				edgeCursor.advance();
			}

			if (bailOut) {
				break;
			}
		}

	}

	// Label box grown by 3 on every side.
	private static Rect paddedCrossingBox(EdgeLabelBox box, EdgeShape shape, Bounds sourceBounds, Bounds targetBounds) {
		Size2 size = box.getLabel().getSize();
		// The placement model positions the box from label size, edge shape, both end node bounds
		// and label index; a 20 x 10 box at (5, 5) then becomes 26 x 16 at (2, 2).
		Rect base = box.getPlacement().place(size, shape, sourceBounds, targetBounds, box.getIndex()).toRect();
		return new Rect(base.getX() - PADDING, base.getY() - PADDING, base.getWidth() + 2 * PADDING, base.getHeight() + 2 * PADDING);
	}

	public void onNodeEnter(RouteCell cell) {
		boolean bailOut = RouterOptions.bailOut;
		if (!this.enabled) {
			return;
		}

		// nodes and costs are parallel: costs at index i is the factor of the label at index i of
		// nodes.
		List nodes = new ArrayList();
		List costs = new ArrayList();
		Iterator it = this.getContext().placementsOf(cell).iterator();
		int count;

		while (true) {
			if (it.hasNext()) {
				Placement pl = (Placement) it.next();
				// count first flags whether the payload is a ValuePair; after the loop it holds
				// the number of labels found.
				count = pl.getPayload() instanceof ValuePair ? 1 : 0;
				if (bailOut) {
					break;
				}

				if (count == 0) {
					continue;
				}

				ValuePair pair = (ValuePair) pl.getPayload();
				nodes.add(ValuePair.getNode(pair));
				costs.add(new Double(ValuePair.getValue(pair)));
				if (!bailOut) {
					continue;
				}
			}

			count = nodes.size();
			break;
		}

		// Cells without label placements get no entries, so readers must handle a missing key.
		if (count > 0) {
			cell.put(PenaltyKeys.LABEL_NODES, nodes);
			cell.put(PenaltyKeys.LABEL_COSTS, costs);
		}

	}
}
