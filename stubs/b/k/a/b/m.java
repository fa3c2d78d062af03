// Stand-in for the serialization context of the outside GraphML framework (b.k.a): the item to
// write, the write context, and whether a serializer has handled the item.
package b.k.a.b;

public class m {
  private final j context;
  private final Object item;
  private boolean handled;

  public m(Object owner, j context, Object item) {
    this.context = context;
    this.item = item;
  }

  public Object c() {
    return item;
  }

  public v a() {
    return context.a();
  }

  public j d() {
    return context;
  }

  public void a(boolean handled) {
    this.handled = handled;
  }

  public boolean isHandled() {
    return handled;
  }
}
