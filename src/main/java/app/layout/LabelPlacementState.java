/*
 * Mutable holder of label placement data: node, edge and label collections, an extent that starts
 * empty, a counter, and scale and offset values.
 */
package app.layout;

import app.graph.ModeCollection;
import java.awt.geom.Rectangle2D;

final class LabelPlacementState
{
	final ModeCollection nodeData = new ModeCollection();
	final ModeCollection edgeData = new ModeCollection();

	final ModeCollection labelData = new ModeCollection();

	final Rectangle2D.Double extent = new Rectangle2D.Double(0, 0, -1, -1);
	int count;

	double scale;

	double offsetX;
	double offsetY;
	ModeCollection graphData;

	public LabelPlacementState(final double scale)
	{
		this.scale = scale;
	}
}
