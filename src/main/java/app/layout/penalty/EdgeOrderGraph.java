package app.layout.penalty;

import app.layout.Orientation;

import java.util.ArrayList;

/**
 * Graph that is used during edge ordering.
 */
class EdgeOrderGraph {
  private final int slots;
  /**
   * The graph.
   */
  final app.graph.Config graph;
  /**
   * The nodes of the graph.
   */
  final ArrayList nodes;
  /**
   * The edge order.
   */
  app.graph.DataMap order;
  private final Router router;

  EdgeOrderGraph(Router router, final app.graph.Config sourceGraph) {
    this.router = router;
    // Each source node gets two slots: index i for LEFT or TOP ends and i + size for all other
    // ends, e.g. 5 nodes give 10 slots and node 2 uses 2 and 7.
    slots = sourceGraph.size() * 2;
    graph = new app.graph.Config();
    nodes = new ArrayList(slots);
    for (int i = 0; i < slots; i++) {
      nodes.add(graph.createNode());
    }
    order = graph.createIntMap();
  }

  /**
   * Returns the number of nodes in this graph.
   */
  int size() {
    return slots;
  }

  /**
   * Adds the two given edge ends into this ordering graph.
   */
  void addEdgeOrder(final Endpoint left, final Endpoint right, final int value) {
    final boolean leftDir = Orientation.LEFT == left.getOrientation() || Orientation.TOP == left.getOrientation();
    final boolean rightDir = Orientation.LEFT == right.getOrientation() || Orientation.TOP == right.getOrientation();

    addOrderEdge(left.getGraphNode().getIndex() + (leftDir ? 0 : (slots / 2)), right.getGraphNode().getIndex() + (rightDir ? 0 : (slots / 2)), value);
    // The opposite slots get the negated value, so the two halves always hold mirrored orders.
    addOrderEdge(left.getGraphNode().getIndex() + (leftDir ? (slots / 2) : 0), right.getGraphNode().getIndex() + (rightDir ? (slots / 2) : 0), -value);
  }

  /**
   * Adds an order edge for two nodes specified by the given indices.
   */
  void addOrderEdge(final int first, final int second, final int delta) {

    int idx1;
    int idx2;
    int dlt;

    // the edge always runs from the node with the higher index to the one with the lower index
    if (first < second) {
      idx1 = second;
      idx2 = first;
      // Reversing the direction negates the delta, so the sign still means first relative to
      // second.
      dlt = -delta;
    } else {
      idx1 = first;
      idx2 = second;
      dlt = delta;
    }

    final app.graph.ModelNode node1 = (app.graph.ModelNode) nodes.get(idx1);
    final app.graph.ModelNode node2 = (app.graph.ModelNode) nodes.get(idx2);

    // Values for the same node pair add up on a single edge, e.g. +3 and then -1 leave 2.
    app.graph.EdgeRef edge = null;
    int offset = 0;
    if (node1.getDegree() > 0) {
      app.graph.ItemCursor ec = node1.getEdges();
      while (ec.hasNext()) {
        final app.graph.EdgeRef candidate = ec.current();
        if (candidate.getTargetNode().equals(node2)) {
          edge = candidate;
          offset = order.getInt(edge);
          break;
        }
        ec.advance();
      }
    }
    if (edge == null) {
      edge = graph.newEdge(node1, node2);
    }

    order.set(edge, offset + dlt);
  }

  /**
   * Computes the edge order from this graph.
   */
  int[] computeOrder() {
    // Must run before solving so that the solver only sees edges with positive values.
    removeNegative();
    return Router.solve(router, graph, nodes, order);
  }

  // removes edges with a zero value and turns negative values positive
  private void removeNegative() {
    for (app.graph.ItemCursor ec = graph.edges(); ec.hasNext(); ec.advance()) {
      final app.graph.EdgeRef e = ec.current();
      final int val = order.getInt(e);
      if (val == 0) {
        // we remove edges that are of no importance for us
        graph.remove(e);
      } else if (val < 0) {
        graph.restore(e);
        order.set(e, -val);
      }
    }
  }

  public String toString() {
    final StringBuffer buf = new StringBuffer();
    buf.append("Edge Order Graph:\n");

    for (int i = 0; i < slots; i++) {
      final app.graph.ModelNode node = (app.graph.ModelNode) nodes.get(i);
      // A blank line separates the LEFT/TOP half from the other half.
      if (i == slots / 2) {
        buf.append("\n");
      }

      buf.append(node.toString());
      for (app.graph.ItemCursor ec = node.getEdges(); ec.hasNext(); ec.advance()) {
        final app.graph.EdgeRef e = ec.current();
        final int orderVal = order.getInt(e);

        if (orderVal >= 0) {
          buf.append("+");
        } else {
          buf.append("-");
        }

        // Single-digit magnitudes get a leading zero, e.g. -7 prints as "-07".
        if (Math.abs(orderVal) < 10) {
          buf.append(0);
        }
        buf.append(Math.abs(orderVal));
        buf.append(" (");
        buf.append(e.getTargetNode().toString());
        buf.append(")  ");
      }
      buf.append("\n");
    }
    return buf.toString();
  }
}
