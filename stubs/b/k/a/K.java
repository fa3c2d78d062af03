// Stand-in for the base handler of the outside GraphML framework (b.k.a), which no registry serves.
// It keeps the serializers and deserializers registered with it, and its entries createOutput and
// createInput run the hooks in order for a graph and return the configured output or input.
package b.k.a;

import app.graph.Config;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class K {
  private final List serializers = new ArrayList();
  private final List deserializers = new ArrayList();

  public b.k.a.b.H createOutput(Config graph) {
    b.k.a.b.H output = new b.k.a.b.H(graph);
    a(graph, output);
    b(graph, output);
    c(graph, output);
    e(graph, output);
    g(graph, output);
    return output;
  }

  public b.k.a.d.F createInput(Config graph) {
    b.k.a.d.F input = new b.k.a.d.F();
    d(graph, input);
    a(graph, input);
    b(graph, input);
    e(graph, input);
    g(graph, input);
    input.setResourceHandler(a(input, graph));
    return input;
  }

  protected void b(b.k.a.b.o serializer) {
    serializers.add(serializer);
  }

  protected void a(b.k.a.d.E deserializer) {
    deserializers.add(deserializer);
  }

  /** Properties of the output. */
  protected void a(Config graph, b.k.a.b.H output) {
  }

  /** Serializers of the output: those registered with this handler. */
  protected void b(Config graph, b.k.a.b.H output) {
    for (Iterator it = serializers.iterator(); it.hasNext();) {
      output.a((b.k.a.b.o) it.next());
    }
  }

  /** Writers of the output. */
  protected void c(Config graph, b.k.a.b.H output) {
  }

  /** Lookups of the output. */
  protected void e(Config graph, b.k.a.b.H output) {
  }

  /** Event listeners of the output. */
  protected void g(Config graph, b.k.a.b.H output) {
  }

  /** Properties of the input. */
  protected void d(Config graph, b.k.a.d.F input) {
  }

  /** Deserializers of the input: those registered with this handler. */
  protected void a(Config graph, b.k.a.d.F input) {
    for (Iterator it = deserializers.iterator(); it.hasNext();) {
      input.b((b.k.a.d.E) it.next());
    }
  }

  /** Lookups of the input. */
  protected void b(Config graph, b.k.a.d.F input) {
  }

  /** Readers of the input. */
  protected void e(Config graph, b.k.a.d.F input) {
  }

  /** Event listeners of the input. */
  protected void g(Config graph, b.k.a.d.F input) {
  }

  /** The resource handler of the input. */
  protected b.k.a.d.w a(b.k.a.d.F input, Config graph) {
    return new b.k.a.d.w();
  }
}
