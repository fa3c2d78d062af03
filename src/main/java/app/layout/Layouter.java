/*
 * Declares a layout algorithm as a support check and a layout step on a graph.
 */
package app.layout;

public interface Layouter
{
	boolean canLayout(LayoutGraph graph);

	void doLayout(LayoutGraph graph);
}
