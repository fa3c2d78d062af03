package app.table;

import app.graph.ChildIterator;
import app.graph.Config;
import app.graph.ModelNode;
import app.graph.NodeSelection;

/**
 * Change record for a set of nodes that can re-insert the
 * recorded nodes into a graph.
 *
 * Which nodes are re-inserted is decided by the <code>NodeFilter</code>
 * the owner provides for the target graph, if any.
 */
final class ConnectionCreator extends NodeSetChange
{
	private final ChangeTracker owner;

    ConnectionCreator(ChangeTracker owner, Config root)
	{
    	super(root);
		this.owner = owner;
	}
	
	ConnectionCreator(ChangeTracker owner, Config config, ModelNode modelNode)
	{
		super(config, modelNode);
		this.owner = owner;
	}

	ConnectionCreator(ChangeTracker owner, Config config, NodeSelection nodeSelection)
	{
		super(config, nodeSelection);
		this.owner = owner;
	}

	/**
	 * Re-inserts the recorded nodes into the given graph and returns
	 * a new record of the inserted nodes.
	 * @param config target graph
	 */
	public GraphChange createFor(Config config)
	{
		// The new record is bound to the target graph and receives only the nodes actually
		// inserted there.
		ConnectionCreator inserted = new ConnectionCreator(owner, config);
		applyTo(config, inserted);
		return inserted;
	}

	/**
	 * Re-inserts the recorded nodes into the given graph.
	 */
	public void removeFrom(Config config)
	{
		applyTo(config, null);
	}

	/**
	 * Inserts the recorded nodes accepted by the filter into
	 * <code>config</code> and, if given, records them in <code>inserted</code>.
	 * @param config target graph
	 * @param inserted record for the inserted nodes, or <code>null</code>
	 */
	private void applyTo(Config config, ConnectionCreator inserted)
	{
		// filter for the target graph, may be null
		NodeFilter filter =
			ChangeTracker.getNodeFilter(owner, config);
		// nodeList and graph come from the base class and describe the source graph in which the
		// nodes were recorded.
		ChildIterator nodes = nodeList.nodes();
		while (nodes.ok())
		{
			ModelNode node = nodes.node();
			// Without a filter for the target graph every recorded node is accepted.
			if (filter == null || filter.accept(node))
			{
				ModelNode addedNode = ChangeTracker.restoreNode(owner, graph, node, config);
				// A node that restoreNode cannot rebuild is skipped: it is neither inserted nor
				// recorded.
				if (addedNode != null)
				{
					config.reinsertNode(addedNode);
					if (inserted != null)
						inserted
							.recordNode(addedNode);
				}
			}
			nodes.next();
		}
	}
}
