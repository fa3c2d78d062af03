// Stand-in: obfuscated GraphML class; the first commit shows only its type, so it writes and reads nothing.
package graphml.labelmodel;

class X implements b.k.a.b.o, b.k.a.d.E {
  public void a(b.k.a.b.m context) {
  }
}
