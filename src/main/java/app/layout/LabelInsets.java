package app.layout;

import app.graph.DataProvider;

/**
 * How far the labels of a node reach beyond its box on each side.
 */
public class LabelInsets {
	// provider of the LabelInsets of each node
	public static final Object KEY = "LabelInsets.KEY";
	private static final LabelInsets NONE = new LabelInsets(0, 0, 0, 0);
	public final double left;
	public final double top;
	public final double right;
	public final double bottom;

	public LabelInsets(double left, double top, double right, double bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	// Nodes without registered insets have none.
	public static LabelInsets of(LayoutGraph graph, Object node) {
		DataProvider insets = graph.getDataProvider(KEY);
		Object value = insets != null ? insets.get(node) : null;
		return value != null ? (LabelInsets) value : NONE;
	}
}
