package graphml.labelmodel;

import app.table.aj;

import org.w3c.dom.Node;

/**
 * Configures a label from the DOM node read for it.
 */
interface LabelConfigurator {

  void applyLabelConfig(aj label, Node node, b.k.a.d.l context);
}
