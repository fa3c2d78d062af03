/*
 * Builds the chain a→b→c, registers node and edge order maps under the NormalizeOrderStage keys,
 * and runs a SequenceLayouter holding three stages with an anonymous row layouter as its delegate.
 * The boxes are printed before and after the single doLayout call, so the two listings show what
 * the whole sequence changed.
 */
import app.graph.DataMap;
import app.graph.EdgeRef;
import app.graph.ModelNode;
import app.layout.Box;
import app.layout.InvalidNodeSizeFixer;
import app.layout.LayoutGraph;
import app.layout.Layouter;
import app.layout.NormalizeOrderStage;
import app.layout.ScaledNodeSizer;
import app.layout.SequenceLayouter;

/**
 * Builds a small layout graph, runs a sequence of layout stages around a layouter that puts the
 * nodes in a row, and prints the node boxes before and after.
 */
public class Example
{
	public static void main(final String[] args)
	{
		final LayoutGraph graph = new LayoutGraph();
		final ModelNode a = graph.createNode();
		final ModelNode b = graph.createNode();
		final ModelNode c = graph.createNode();
		// Only b gets an explicit size, width 0.2 and height 10; a and c keep whatever size
		// createNode gives them.
		graph.setSize(b, 0.2, 10);
		final EdgeRef ab = graph.createEdge(a, b);
		final EdgeRef bc = graph.createEdge(b, c);

		// order the nodes c, a, b and the edges bc, ab
		final DataMap nodeOrder = graph.createNodeMap();
		nodeOrder.put(a, "2");
		nodeOrder.put(b, "3");
		nodeOrder.put(c, "1");
		final DataMap edgeOrder = graph.createEdgeMap();
		edgeOrder.put(ab, "2");
		edgeOrder.put(bc, "1");
		graph.addDataProvider(NormalizeOrderStage.COMPARABLE_NODE_DPKEY, nodeOrder);
		graph.addDataProvider(NormalizeOrderStage.COMPARABLE_EDGE_DPKEY, edgeOrder);

		final Layouter row = new Layouter()
		{
			public boolean canLayout(final LayoutGraph g)
			{
				return true;
			}

			public void doLayout(final LayoutGraph g)
			{
				double x = 0;
				for (final ModelNode n : g.getNodeArray())
				{
					g.setLocation(n, x, 0);
					// Each next node starts 20 to the right of the previous box's right edge: a
					// node at x=0 with width 30 puts the next one at x=50.
					x += g.getBounds(n).getWidth() + 20;
				}
			}
		};

		final SequenceLayouter layouter = new SequenceLayouter();
		layouter.addStage(new InvalidNodeSizeFixer());
		layouter.addStage(new NormalizeOrderStage());
		layouter.addStage(new ScaledNodeSizer(null, 5, 5));
		layouter.setDelegate(row);

		print("before", graph, new ModelNode[] {a, b, c});
		layouter.doLayout(graph);
		print("after", graph, new ModelNode[] {a, b, c});
	}

	private static void print(final String title, final LayoutGraph graph, final ModelNode[] nodes)
	{
		System.out.println(title + ":");
		// Names are matched by position, so the nodes must come in the order a, b, c, and there
		// must be no more than three of them.
		final String[] names = {"a", "b", "c"};
		for (int i = 0; i < nodes.length; i++)
		{
			final Box box = graph.getBounds(nodes[i]);
			System.out.println("  " + names[i] + ": x=" + box.getX() + " y=" + box.getY() + " w=" + box.getWidth()
					+ " h=" + box.getHeight());
		}
	}
}
