// Stand-in for the output configuration of the outside GraphML framework (b.k.a): a container of
// the properties, lookups, writers, serializers and event listeners set up for one graph.
package b.k.a.b;

import app.graph.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class H {
  private final Config graph;
  private final Map properties = new HashMap();
  private final Map lookups = new HashMap();
  private final List writers = new ArrayList();
  private final List serializers = new ArrayList();
  private final Listeners listeners = new Listeners();

  public H(Config graph) {
    this.graph = graph;
  }

  public void a(Class key, Object value) {
    lookups.put(key, value);
  }

  public void a(String key, Object value) {
    properties.put(key, value);
  }

  public void a(a_2 writer) {
    writers.add(writer);
  }

  public void a(o serializer) {
    serializers.add(serializer);
  }

  public Listeners b() {
    return listeners;
  }

  public Config getGraph() {
    return graph;
  }

  public Map getProperties() {
    return properties;
  }

  public Object lookup(Class key) {
    return lookups.get(key);
  }

  public List getWriters() {
    return writers;
  }

  public List getSerializers() {
    return serializers;
  }
}
