/*
 * Extends NodePorts with setters for edge properties, layer number, link target and port set, and
 * with creating or removing list cells for edges.
 */
package app.mirira;

import app.graph.EdgeRef;
import app.graph.ListCell;
import app.graph.ModelNode;

interface EdgeSink extends NodePorts {

	public abstract void setProperties(final EdgeProperties properties);

	public abstract void setLayer(final int layerno);

	public abstract void setLink(final ModelNode target);

	public abstract void setPorts(final PortSet set);

	public abstract ListCell createItem(final EdgeRef c);
	
	public abstract void removeItem(final ListCell e);
}
