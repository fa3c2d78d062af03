// Stand-in: obfuscated GraphML class; the first commit shows only its type, so it writes nothing.
package graphml.labelmodel;

class aA implements b.k.a.b.a_2 {
  aA(GraphMLHandler handler) {
  }
}
