package app.layout.grouping;

/**
 * Data provider keys of grouped layout graphs.
 */
public final class GroupingKeys
{
	/** node -> boolean: the node is a group node. */
	public static final Object GROUP_NODE_KEY = "app.layout.grouping.GroupingKeys.GROUP_NODE_KEY";

	private GroupingKeys()
	{
	}
}
