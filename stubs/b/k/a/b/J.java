// Stand-in for the checked write exception of the outside GraphML framework (b.k.a).
package b.k.a.b;

public class J extends Exception {
  public J(String message) {
    super(message);
  }
}
