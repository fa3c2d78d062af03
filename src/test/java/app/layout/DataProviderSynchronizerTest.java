/*
 * Checks that DataProviderSynchronizer, after its delegate changes edge end offsets, either writes
 * the changed ones to the edge label data as absolute positions or puts the old offsets back.
 * JUnit builds a new instance for each test, so each test starts from fresh graph and label data
 * fields.
 */
package app.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import app.geom.Point;
import app.graph.DataMap;
import app.graph.EdgeRef;
import app.graph.ModelNode;

import org.junit.jupiter.api.Test;

class DataProviderSynchronizerTest
{
	private final LayoutGraph graph = new LayoutGraph();
	private final ModelNode s = graph.createNode();
	private final ModelNode t = graph.createNode();
	private final EdgeRef e = graph.createEdge(s, t);
	private final EdgeLabelData labelData = new EdgeLabelData();

	/** Moves the source node to (100, 40) and puts both end points at the node centres. */
	private final Layouter delegate = new Layouter()
	{
		public boolean canLayout(final LayoutGraph g)
		{
			return true;
		}

		public void doLayout(final LayoutGraph g)
		{
			g.setLocation(s, 100, 40);
			g.setSourceOffset(e, new Point(0, 0));
			g.setTargetOffset(e, new Point(0, 0));
		}
	};

	private DataProviderSynchronizer stage()
	{
		graph.setSourceOffset(e, new Point(5, -2));
		graph.setTargetOffset(e, new Point(0, 0));
		graph.setEdgeLabelData(e, labelData);
		DataMap sourceData = graph.createEdgeMap();
		// Only the source end gets data from the provider; the target end has none.
		sourceData.put(e, LabelData.create((byte)1, true));
		graph.addDataProvider(DataKeys.SOURCE_LABEL_DPKEY, sourceData);
		return new DataProviderSynchronizer(delegate);
	}

	@Test
	void writesChangedOffsetsBackAsAbsolutePositions()
	{
		stage().doLayout(graph);
		// The absolute point (105, 38) is the node's new location (100, 40) plus the offset (5,
		// -2) it had before the layout, while the graph keeps the delegate's zero offset.
		assertEquals(new Point(105, 38), labelData.getSourceOffset());
		assertEquals(new Point(0, 0), graph.getSourceOffset(e));
		// the target end has no visible data, so it is left alone
		assertNull(labelData.getTargetOffset());
	}

	@Test
	void restoresChangedOffsetsWithoutWriteBack()
	{
		DataProviderSynchronizer stage = stage();
		stage.setWriteBack(false);
		stage.doLayout(graph);
		assertEquals(new Point(5, -2), graph.getSourceOffset(e));
		assertNull(labelData.getSourceOffset());
		// Restoring covers only the offsets; the delegate's move of s to x 100 stays.
		assertEquals(100, graph.getNodeX(s));
	}
}
