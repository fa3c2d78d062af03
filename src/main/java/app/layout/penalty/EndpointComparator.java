package app.layout.penalty;

import app.util.Numbers;

import java.util.Comparator;

/**
 * Implementation for comparing {@link Endpoint Endpoints} by port order, or by node order if there is no port.
 */
class EndpointComparator implements Comparator {

  public int compare(final Object obj1, final Object obj2) {
    final Endpoint n1 = (Endpoint) obj1;
    final Endpoint n2 = (Endpoint) obj2;
    // The port order is used when there is a port, so endpoints with and without ports compare on
    // one integer scale.
    final int val1 = n1.getPort() != null ? n1.getPort().getOrder() : n1.getNode().getOrder();
    final int val2 = n2.getPort() != null ? n2.getPort().getOrder() : n2.getNode().getOrder();
    return Numbers.compare(val1, val2);
  }

}
