package app.mirira;

import app.base.Edge;
import app.base.ListCell;
import app.base.Node;

/**
 * Extends NodePorts with setters. removeItem takes a list cell, the type createItem returns.
 */
interface EdgeSink extends NodePorts {

	public abstract void setProperties(final EdgeProperties properties);

	public abstract void setLayer(final int layerno);

	public abstract void setLink(final Node target);

	public abstract void setPorts(final PortSet set);

	public abstract ListCell createItem(final Edge c);
	
	public abstract void removeItem(final ListCell e);
}
