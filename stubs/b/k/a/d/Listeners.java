// Stand-in for the event listener list of an input of the outside GraphML framework (b.k.a).
package b.k.a.d;

import java.util.ArrayList;
import java.util.List;

public class Listeners {
  private final List listeners = new ArrayList();

  public void b(ParseListener listener) {
    listeners.add(listener);
  }

  public List getAll() {
    return listeners;
  }
}
