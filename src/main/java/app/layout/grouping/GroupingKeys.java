package app.layout.grouping;

/**
 * Data provider keys that describe the group hierarchy of a layout graph.
 */
public final class GroupingKeys
{
	/** node -> boolean: the node is a group node. */
	public static final Object GROUP_NODE_KEY = "app.layout.grouping.GroupingKeys.GROUP_NODE_KEY";

	/** node -> the group node that directly contains it, or null at the top level. */
	public static final Object PARENT_NODE_KEY = "app.layout.grouping.GroupingKeys.PARENT_NODE_KEY";

	private GroupingKeys()
	{
	}
}
