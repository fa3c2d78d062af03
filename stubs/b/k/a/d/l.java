// Stand-in for the parse context of the outside GraphML framework (b.k.a): it answers the lookups of
// the input being read.
package b.k.a.d;

public class l {
  private final F input;

  public l(F input) {
    this.input = input;
  }

  public Object a(Class key) {
    return input.lookup(key);
  }
}
