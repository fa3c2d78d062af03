// Stand-in: obfuscated GraphML class; the first commit shows only its type, so it configures nothing.
package graphml.labelmodel;

class ah implements LabelConfigurator {
  ah(GraphMLHandler handler) {
  }

  public void applyLabelConfig(app.table.aj label, org.w3c.dom.Node node, b.k.a.d.l context) {
  }
}
