// Stand-in: obfuscated GraphML class; the first commit shows only its type, so it writes nothing.
package graphml.labelmodel;

class l implements b.k.a.b.a_2 {
  l(GraphMLHandler handler) {
  }
}
