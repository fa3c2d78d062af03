// Stand-in for the event listener list of an output of the outside GraphML framework (b.k.a).
package b.k.a.b;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Listeners {
  private final List listeners = new ArrayList();

  public void b(q listener) {
    listeners.add(listener);
  }

  public List getAll() {
    return listeners;
  }

  void fire(p event) {
    for (Iterator it = listeners.iterator(); it.hasNext();) {
      ((q) it.next()).p(event);
    }
  }
}
