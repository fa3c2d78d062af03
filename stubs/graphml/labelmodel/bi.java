// Stand-in: obfuscated GraphML class; the first commit shows only its type, so it reads nothing.
package graphml.labelmodel;

class bi implements b.k.a.d.E {
  bi(GraphMLHandler handler) {
  }
}
