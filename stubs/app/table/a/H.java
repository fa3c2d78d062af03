// Stand-in: obfuscated GraphML class; the first commit shows only its type, so it leaves every item unhandled.
package app.table.a;

public class H implements b.k.a.b.o {
  public void a(b.k.a.b.m context) {
  }
}
