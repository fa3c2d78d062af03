// Stand-in for the write context of the outside GraphML framework (b.k.a): the output being written,
// its XML writer and the item being written.
package b.k.a.b;

import app.graph.Config;

import java.util.Iterator;

public class j {
  private final H output;
  private final v writer;
  private Object item;

  public j(H output, v writer) {
    this.output = output;
    this.writer = writer;
  }

  /** Writes the item with the first of the output's serializers that handles it. */
  public void c(Object item) throws J {
    for (Iterator it = output.getSerializers().iterator(); it.hasNext();) {
      m context = new m(this, this, item);
      ((o) it.next()).a(context);
      if (context.isHandled()) {
        return;
      }
    }
    throw new J("no serializer for " + item);
  }

  /** Makes the item the current one and tells the output's listeners. */
  public void startItem(Object item) {
    this.item = item;
    output.b().fire(new p(this));
  }

  public v a() {
    return writer;
  }

  public Object b() {
    return item;
  }

  public Config d() {
    return output.getGraph();
  }
}
