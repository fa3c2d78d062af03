// Stand-in: obfuscated GraphML class; the first commit shows only its type, so it leaves every item unhandled.
package graphml.labelmodel;

class ak implements b.k.a.b.o {
  ak(GraphMLHandler handler) {
  }

  public void a(b.k.a.b.m context) {
  }
}
