package graphml.labelmodel;

import app.table.ao;

import org.w3c.dom.Node;

/**
 * Handles a DOM node read for an object.
 */
interface NodeHandler {

  /**
   * Handles the given DOM node for <code>item</code>.
   * @return whether the node was handled
   */
  public boolean handleNode(ao item, Node node, b.k.a.d.l context);

}
