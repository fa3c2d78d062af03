// Stand-in: obfuscated GraphML class; the first commit shows only its type, so it writes nothing.
package graphml.labelmodel;

class ac implements b.k.a.b.G {
  ac(app.diagram.group.LayoutGraph hierarchy, app.graph.Config graph) {
  }
}
