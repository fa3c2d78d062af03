// Stand-in: obfuscated GraphML class; the first commit shows only its type, so it reads nothing.
package graphml.labelmodel;

class a6 implements b.k.a.d.t {
  a6(GraphMLHandler handler) {
  }
}
