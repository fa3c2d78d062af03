// Stand-in: obfuscated GraphML class; the first commit shows only its type, so it does nothing.
package graphml.labelmodel;

class w extends b.k.a.d.ParseListener {
  w(GraphMLHandler handler) {
  }
}
