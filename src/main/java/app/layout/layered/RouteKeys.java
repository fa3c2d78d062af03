package app.layout.layered;

/**
 * Data provider keys of the layered router.
 */
public final class RouteKeys
{
	/** Node to boolean: the node's pending edges stay hidden while marked. */
	public static final Object MARKED = "app.layout.layered.RouteKeys.MARKED";

	private RouteKeys()
	{
	}
}
