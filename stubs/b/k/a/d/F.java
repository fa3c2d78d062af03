// Stand-in for the input configuration of the outside GraphML framework (b.k.a): a container of
// the properties, lookups, readers, deserializers, event listeners and resource handler set up for
// one graph.
package b.k.a.d;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class F {
  private final Map properties = new HashMap();
  private final Map lookups = new HashMap();
  private final List readers = new ArrayList();
  private final List deserializers = new ArrayList();
  private final Listeners listeners = new Listeners();
  private w resourceHandler;

  public void a(t reader) {
    readers.add(reader);
  }

  public void a(Class key, Object value) {
    lookups.put(key, value);
  }

  public void a(String key, Object value) {
    properties.put(key, value);
  }

  public void b(E deserializer) {
    deserializers.add(deserializer);
  }

  public Listeners b() {
    return listeners;
  }

  public Map getProperties() {
    return properties;
  }

  public Object lookup(Class key) {
    return lookups.get(key);
  }

  public List getReaders() {
    return readers;
  }

  public List getDeserializers() {
    return deserializers;
  }

  public w getResourceHandler() {
    return resourceHandler;
  }

  public void setResourceHandler(w handler) {
    this.resourceHandler = handler;
  }
}
