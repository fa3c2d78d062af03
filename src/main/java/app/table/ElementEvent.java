/*
 * Event raised by a graph view that carries one element as payload; callers test its kind with the
 * is-methods before casting getPayload.
 */
package app.table;

import java.util.EventObject;

import app.graph.EdgeRef;
import app.graph.ModelNode;

public class ElementEvent extends EventObject
{
	private Object payload = null;
	
	public ElementEvent(GraphView source, Object payload)
	{
		super(source);
		this.payload = payload;
	}
	
	public boolean isNode()
	{
		return payload instanceof ModelNode;
	}
	
	public boolean isEdge()
	{
		return payload instanceof EdgeRef;
	}
	
	public boolean isLabel()
	{
		return payload instanceof GraphLabel;
	}
	
	public Object getPayload()
	{
		return payload;
	}
	
	public GraphView getDiagram()
	{
		// The cast holds because the constructor only accepts a GraphView as source.
		return (GraphView)getSource();
	}
}
