package app.table;

import app.graph.Config;
import app.graph.EdgeRef;
import app.graph.GraphEvent;
import app.graph.GraphListener;
import app.graph.ModelNode;
import app.graph.NodeSelection;

/**
 * Turns events of the graphs tracked by the owner into change
 * records and passes them to the sink, as long as it is active.
 */
final class GraphEventDispatcher implements 
	GraphListener
{
	private final ChangeLog sink;
	
	/**
	 * Whether events are forwarded.
	 */
    private boolean active = false;
    private final ChangeTracker owner;
	
	GraphEventDispatcher(ChangeTracker owner, ChangeLog sink)
	{
    	this.owner = owner;
		this.sink = sink;
		// Starts active, so events are forwarded as soon as the dispatcher is registered.
		this.active = true;
	}

    public void onGraphEvent(GraphEvent evt)
	{
		// Events from graphs that the owner does not track are dropped even while active.
		Config eventRoot =
			evt.getGraph();
		// respond only to managed graphs while active
		if (!active || !isTracked(eventRoot))
			return;
		// create the change record matching the event type
		switch (evt.getType())
		{
			case 0 :
				sink.record(
					new NodeAddChange(owner, eventRoot,
					(ModelNode)evt.getData()));
				break;
			case 1 :
				sink.record(
					new EdgeAddChange(owner, eventRoot,
					(EdgeRef)evt.getData()));
				break;
			// Codes 3 and 11 both yield a ConnectionCreator, one for a single node and one for a
			// node selection.
			case 3 :
				sink.record(
					new ConnectionCreator(owner, eventRoot,
					(ModelNode)evt.getData()));
				break;
			case 5 :
				sink.record(
					new EdgeRemoveChange(owner, eventRoot,
					(EdgeRef)evt.getData()));
				break;
			case 6 :
				sink.record(
					new NodeStateChange(owner, eventRoot,
					(ModelNode)evt.getData()));
				break;
			case 7 :
				sink.record(
					new EdgeStateChange(owner, eventRoot,
					(EdgeRef)evt.getData()));
				break;
			case 9 :
				sink.record(
					new EdgeEndChange(owner, eventRoot,
					(EdgeRef)evt.getData()));
				break;
			case 10 :
				sink.record(
					new GroupAddChange(owner, eventRoot,
					(NodeSelection)evt.getData()));
				break;
			case 11 :
				sink.record(
					new ConnectionCreator(owner, eventRoot,
					(NodeSelection)evt.getData()));
				break;
			default :
				break;
		}
	}

    boolean isActive()
    {
        return active;
    }

    void setActive(boolean value)
    {
        active = value;
    }
    
    private boolean isTracked(Config root)
    {
    	// The root graph counts as tracked even when it is not a key of the owner's graph map.
    	if (root == ChangeTracker.getRootGraph(owner))
    		return true;
    	return ChangeTracker.getGraphs(owner).containsKey(root);
    }
}
