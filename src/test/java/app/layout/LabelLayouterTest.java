/*
 * Runs LabelLayouter after a delegate that moves node b and checks that it places each edge label
 * from the candidate positions of its placement model on the edge as laid out by the delegate, and
 * that it needs label placements registered under LABEL_LAYOUT_DPKEY.
 */
package app.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.geom.LabelCandidate;
import app.geom.Point;
import app.graph.DataMap;
import app.graph.EdgeRef;
import app.graph.ModelNode;

import org.junit.jupiter.api.Test;

class LabelLayouterTest
{
	/** A 10 x 10 label centred at the given fraction of the straight line between the path's ends. */
	static final EdgeLabelBox ALONG_EDGE = new EdgeLabelBox()
	{
		public Calculator getCalculator()
		{
			return new Calculator()
			{
				public Object createState()
				{
					return "state";
				}

				public LabelCandidate createCandidate(final Object ratio, final EdgeShape shape, final Bounds source,
						final Bounds target, final Object state)
				{
					final Point s = (Point)shape.getPoints().first();
					final Point t = (Point)shape.getPoints().last();
					final double r = ((Double)ratio).doubleValue();
					// The candidate is the 10x10 box centred a fraction r of the way from the
					// path's first point to its last, so r 0.5 on a path from (0, 0) to (200, 0)
					// gives the box at (95, -5).
					return new LabelCandidate(s.x + r * (t.x - s.x) - 5, s.y + r * (t.y - s.y) - 5, 10, 10);
				}
			};
		}

		public Label getLabel()
		{
			return null;
		}

		public Placement getPlacement()
		{
			return null;
		}

		public int getIndex()
		{
			return 0;
		}
	};

	private final LayoutGraph graph = new LayoutGraph();
	private final ModelNode a = graph.createNode();
	private final ModelNode b = graph.createNode();
	private final EdgeRef e = graph.createEdge(a, b);
	private boolean delegateRan;

	private LabelLayouter layouter()
	{
		graph.setCenter(a, new Point(0, 0));
		graph.setCenter(b, new Point(100, 0));
		// Two label boxes are set on the edge, matching the two placements the first test
		// registers for it.
		graph.setEdgeLabelBoxes(e, new EdgeLabelBox[] {ALONG_EDGE, ALONG_EDGE});
		LabelLayouter layouter = new LabelLayouter();
		// the delegate moves b to x = 200
		layouter.setDelegate(new Layouter()
		{
			public boolean canLayout(final LayoutGraph g)
			{
				return false;
			}

			public void doLayout(final LayoutGraph g)
			{
				delegateRan = true;
				g.setCenter(b, new Point(200, 0));
			}
		});
		return layouter;
	}

	@Test
	void placesVisibleLabelsOnTheLaidOutEdgeAwayFromNodes()
	{
		LabelLayouter layouter = layouter();
		// the first candidate position lies on node a, the second one is free
		LabelPlacement visible = new LabelPlacement(new LabelInfo(false), new PlacementModel(new Object[] {0.0, 0.5}));
		LabelPlacement hidden = new LabelPlacement(new LabelInfo(true), new PlacementModel(new Object[] {0.5}));
		DataMap placements = graph.createEdgeMap();
		placements.put(e, new LabelPlacement[] {visible, hidden});
		graph.addDataProvider(LabelDataKeys.LABEL_LAYOUT_DPKEY, placements);

		layouter.doLayout(graph);

		assertTrue(delegateRan);
		// An x of 95 centres the box on the edge as moved to 200; with b still at 100 it would be
		// 45.
		assertEquals(95, visible.getCandidate().getBounds().getX());
		assertEquals(-5, visible.getCandidate().getBounds().getY());
		assertEquals(0.5, visible.getModel().getModelParameter());
		// The placement built with LabelInfo(true) gets no candidate.
		assertNull(hidden.getCandidate());
		// The layouter reports it can lay out the graph even though its delegate's canLayout
		// returns false.
		assertTrue(layouter.canLayout(graph));
	}

	@Test
	void failsWithoutPlacementsAfterTheDelegateRan()
	{
		LabelLayouter layouter = layouter();
		IllegalStateException thrown = assertThrows(IllegalStateException.class, () -> layouter.doLayout(graph));
		// The delegate runs before the missing placements are noticed, so its changes are already
		// made when the exception is thrown.
		assertEquals("No LabelLayoutData registered with graph!", thrown.getMessage());
		assertTrue(delegateRan);
	}
}
