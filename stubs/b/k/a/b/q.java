// Stand-in for the output event listener type of the outside GraphML framework (b.k.a).
package b.k.a.b;

public abstract class q {
  public abstract void p(p event);
}
