package graphml.labelmodel;

import app.table.BitKey;
import app.table.aj;
import app.table.ao;

import org.w3c.dom.Node;

/**
 * Passes the node on to the {@link LabelConfigurator} registered in the
 * context, if there is one.
 */
final class NodeHandlerBridge implements NodeHandler {
  public boolean handleNode(ao item, Node node, b.k.a.d.l context) {
    // item must be an aj, otherwise this throws ClassCastException.
    final aj label = (aj)item;
    
    final LabelConfigurator configurator = (LabelConfigurator) context.a(LabelConfigurator.class);
    // Without a LabelConfigurator in the context, this returns false and the node counts as not
    // handled.
    if (configurator != null) {
      configurator.applyLabelConfig(label, node, context);
      return true;
    }
    return false;
  }
  private static final long encryptionKey = BitKey.createRange(-3995524478287865871L, 7340619616908391643L, null).mixIn(235081270196343L);
}
