package app.layout.penalty;

import app.layout.Port;
import app.layout.PortGraph;
import app.layout.PortRef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Retrieves the PortGraph of a given node from the data provider and keeps track of how often its ports are used.
 */
/* default */class NodePortsInfo {
  /**
   * Key that identifies the data provider that manages the info for a node.
   */
  /* default */static final Object NODE_PORTS_KEY = "y.layout.router.polyline.NodePortsInfo.NODE_PORTS_INFO_DPKEY";

  //keeps track of the ports that are assigned to this node
  private final Map counts;

  //the graph of ports and their availabilities
  private PortGraph graph;

  /**
   * Creates a new instance for the given port graph.
   */
  private NodePortsInfo(PortGraph graph) {
    this.graph = graph;
    this.counts = new HashMap();
  }

  /**
   * Returns a node ports info based on the port graph contained in the data provider.
   * The info is registered in a dpkey the first time it is requested.
   *
   * @param node the node from which to retrieve the info
   * @return the NodePortsInfo, or <code>null</code> if this node does not have a port graph
   */
  public static NodePortsInfo getInfo(app.graph.ModelNode node) {

    app.graph.DataMap nodeMap = (app.graph.DataMap) node.getProperties().get(NODE_PORTS_KEY);
    // A cached info is reused only if the map exists and holds one for this node.
    NodePortsInfo info = (nodeMap == null) ? null : (NodePortsInfo) nodeMap.get(node);
    if (info == null) {
      app.graph.DataProvider nodeLookup = node.getProperties().get(PortGraph.KEY);
      if (nodeLookup != null) {
        PortGraph graph = (PortGraph) nodeLookup.get(node);
        if (graph != null) {
          info = new NodePortsInfo(graph);
          //create and put info in data provider
          if (nodeMap != null) {
            nodeMap.put(node, info);
          }
        }
      }
    }
    // Null if there is no port graph lookup or no port graph for the node.
    return info;
  }

  /**
   * Returns the ports that have no count yet or whose cost exceeds their current count.
   */
  public List getPorts() {
    List res = new ArrayList();
    if (graph != null) {
      for (Iterator iter = graph.iterator(); iter.hasNext();) {
        PortRef r = (PortRef) iter.next();
        Port p = r.getPort();
        Integer i = (Integer) counts.get(p);
        // A port without a count is always returned; a counted port only while its cost exceeds
        // the count, e.g. cost 2 with count 1 is returned, with count 2 it is not.
        if (i == null) {
          res.add(p);
        } else if (r.getCost() > i.intValue()) {
          res.add(p);
        }
      }
    }
    return res;
  }

  /**
   * Returns the ports whose cost does not exceed their current count.
   */
  public List getEdges() {
    List res = new ArrayList();
    if (graph != null) {
      for (Iterator iter = graph.iterator(); iter.hasNext();) {
        PortRef r = (PortRef) iter.next();
        Port p = r.getPort();
        Integer i = (Integer)counts.get(p);
        // Ports that were never counted never appear here.
        if (i != null ) {
          if (r.getCost() <= i.intValue()) {
            res.add(p);
          }
        }
      }
    }
    return res;
  }

  /**
   * Decreases the count of the specified port, if it has one.
   */
  public void decrement(Port p) {
    // Never creates an entry and has no lower bound, so repeated calls can make a count negative.
    if (counts.containsKey(p)) {
      Integer val = (Integer)counts.get(p);
      counts.put(p, new Integer(val.intValue() - 1));
    }
  }

  /**
   * Increases the count of the specified port.
   */
  public void increment(Port p) {
    if (counts.containsKey(p)) {
      Integer val = (Integer)counts.get(p);
      counts.put(p, new Integer(val.intValue() + 1));
    } else {
      // The first increment of a port sets its count to 1.
      counts.put(p, new Integer(1));
    }
  }

}
