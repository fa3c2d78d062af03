// Stand-in for an output event of the outside GraphML framework (b.k.a): it carries the write context.
package b.k.a.b;

public class p {
  private final j context;

  public p(j context) {
    this.context = context;
  }

  public j b() {
    return context;
  }
}
