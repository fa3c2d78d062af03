package app.layout.bends;

import app.layout.LayoutStage;

/**
 * An edge router in the delegate chain of a {@link GroupNodeRouterStage}. It routes the edges that
 * its source data key selects when its policy is {@link #ROUTE_MARKED_EDGES}.
 */
public interface GroupNodeLayouter extends LayoutStage
{
	/** Routes exactly the edges whose provider under the source data key answers true. */
	byte ROUTE_MARKED_EDGES = 2;

	/** The width of the border kept around group nodes; zero or less turns border nodes off. */
	double getBorderWidth();

	/** Width and height of each border node. */
	double getBorderNodeSize();

	Object getSourceDataKey();

	Object getTargetDataKey();

	byte getRoutingPolicy();

	void setRoutingPolicy(byte policy);
}
