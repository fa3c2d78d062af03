// Stand-in for the serializer type of the outside GraphML framework (b.k.a). A serializer that
// writes the context's item marks the context handled.
package b.k.a.b;

public interface o {
  void a(m context) throws J;
}
