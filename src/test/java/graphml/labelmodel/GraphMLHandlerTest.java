/*
 * Tests how the GraphML handler sets up output and input objects for a graph: which flags it sets,
 * which services it registers for lookup, and which writers, readers, serializers and
 * deserializers it installs, in what order. Lists are compared as strings of class names, so any
 * change of order in the handler fails these tests. A view with a grouping hierarchy gets more
 * writers, readers and lookups than a plain Config or a view without groups, and the handler's own
 * serializer list can be edited through add and remove.
 */
package graphml.labelmodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.graph.Config;
import app.table.GraphView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class GraphMLHandlerTest {

  static GraphView groupedGraph() {
    GraphView graph = new GraphView();
    // The LayoutGraph object is discarded; building it over the view is what makes the handler
    // treat the view as grouped, as the contrast with viewWithoutGroupsGetsNoGraphSerializer
    // shows.
    new app.diagram.group.LayoutGraph(graph);
    return graph;
  }

  /**
   * Classes from this package show by simple name, while others keep their full name, such as
   * app.table.be.
   */
  private static List classes(List items) {
    List names = new ArrayList();
    for (Iterator it = items.iterator(); it.hasNext();) {
      names.add(it.next().getClass().getName().replace("graphml.labelmodel.", ""));
    }
    return names;
  }

  /**
   * The map must hold exactly one entry per suffix, and for each suffix the first key ending with
   * it must map to Boolean.TRUE; orElseThrow fails the test when no key has that suffix.
   */
  private static void assertAllTrue(Map properties, String... keyEnds) {
    assertEquals(keyEnds.length, properties.size());
    for (String end : keyEnds) {
      Object key = properties.keySet().stream().filter(k -> ((String) k).endsWith(end)).findFirst().orElseThrow();
      assertSame(Boolean.TRUE, properties.get(key));
    }
  }

  /**
   * These names end both the output serializer list and the input deserializer list, in the same
   * order.
   */
  private static final String PAIRS = "aJ, P, Q, S, X, aG, Y, Z, V, W, T";

  @Test
  void configuresOutput() {
    GraphMLHandler handler = new GraphMLHandler();
    GraphView graph = groupedGraph();
    b.k.a.b.H output = handler.createOutput(graph);

    assertAllTrue(output.getProperties(), "output.SerializationProperties.IGNORE_UNKNOWN_REALIZERS");
    assertInstanceOf(ac.class, output.lookup(b.k.a.b.G.class));
    assertInstanceOf(ResourceRegistry.class, output.lookup(LabelModelRegistry.class));
    // Each createOutput call gets its own label-model registry, so two outputs for the same graph
    // do not share entries.
    assertNotSame(output.lookup(LabelModelRegistry.class), handler.createOutput(graph).lookup(LabelModelRegistry.class));
    assertInstanceOf(E.class, output.lookup(b.k.a.ad.class));
    assertInstanceOf(SelectableItem.class, output.lookup(b.k.a.b.c.class));
    // The writers must come in exactly this order.
    assertEquals("[b1, l, aA, o]", classes(output.getWriters()).toString());
    assertEquals("[app.table.be, az, a9, bZ, RotatedEdgeLabelModelSerializer, a1, aB, al, app.table.a.H, app.table.g5,"
        + " app.table.eL, B, ak, C, aq, " + PAIRS + "]", classes(output.getSerializers()).toString());
    // The only entry in this list is FolderTypeWriter, the node writer that FolderTypeWriterTest
    // exercises.
    assertEquals("[FolderTypeWriter]", classes(output.b().getAll()).toString());
  }

  @Test
  void configuresInput() {
    b.k.a.d.F input = new GraphMLHandler().createInput(groupedGraph());

    // Input sets three flags to TRUE, two of which let reading carry on past unknown realizers and
    // resource errors.
    assertAllTrue(input.getProperties(), "input.DeserializationProperties.IGNORE_UNKNOWN_REALIZERS",
        "input.DeserializationProperties.IGNORE_RESOURCE_ERRORS",
        "PostprocessorInputHandler.IGNORE_POSTPROCESSOR_ERRORS");
    assertEquals("[app.table.be, bD, r, z, aw, aM, aK, ai, app.table.a.h, app.table.g5, app.table.eL, x, bi, bG, ab, "
        + PAIRS + "]", classes(input.getDeserializers()).toString());
    assertInstanceOf(G.class, input.lookup(aN.class));
    assertInstanceOf(bq.class, input.lookup(F.class));
    assertInstanceOf(an.class, input.lookup(aF.class));
    assertInstanceOf(au.class, input.lookup(aU.class));
    assertInstanceOf(ah.class, input.lookup(LabelConfigurator.class));
    assertInstanceOf(A.class, input.lookup(a0.class));
    assertInstanceOf(E.class, input.lookup(b.k.a.ad.class));
    assertEquals("[at, a6, af, m, y]", classes(input.getReaders()).toString());
    assertEquals("[w]", classes(input.b().getAll()).toString());
    assertInstanceOf(O.class, input.getResourceHandler());
  }

  @Test
  void plainGraphGetsOnlyPortReaderAndNodeWriter() {
    // For a plain Config, the output keeps only writer o and registers no lookup under b.k.a.b.G,
    // the input keeps only reader y, and the resource handler is exactly class w rather than a
    // subclass.
    GraphMLHandler handler = new GraphMLHandler();
    b.k.a.b.H output = handler.createOutput(new Config());
    b.k.a.d.F input = handler.createInput(new Config());

    assertEquals("[o]", classes(output.getWriters()).toString());
    assertNull(output.lookup(b.k.a.b.G.class));
    assertEquals("[y]", classes(input.getReaders()).toString());
    assertSame(b.k.a.d.w.class, input.getResourceHandler().getClass());
  }

  @Test
  void viewWithoutGroupsGetsNoGraphSerializer() {
    GraphMLHandler handler = new GraphMLHandler();
    // A view without a LayoutGraph also gets no lookup under b.k.a.b.G, but its input uses
    // resource handler aD.
    assertNull(handler.createOutput(new GraphView()).lookup(b.k.a.b.G.class));
    assertInstanceOf(aD.class, handler.createInput(new GraphView()).getResourceHandler());
  }

  @Test
  void keepsOwnSerializerLists() {
    GraphMLHandler handler = new GraphMLHandler();
    // getSerializers returns the handler's own list, so the later add and remove calls show up in
    // it directly.
    List serializers = GraphMLHandler.getSerializers(handler);
    assertEquals("[i, h, j, k, f, e, aL, aT, ay, ae, a7, aS, a8, ax]", classes(serializers).toString());
    b_2 added = new ax();
    // A serializer that is added goes to the front of the list, at index 0.
    handler.addSerializer(added);
    assertSame(added, serializers.get(0));
    handler.removeSerializer(added);
    // A second remove of the same serializer finds nothing and leaves the list at its original 14
    // entries.
    handler.removeSerializer(added);
    assertEquals(14, serializers.size());

    // The deserializer list starts empty, and both add methods reject null with
    // IllegalArgumentException.
    assertTrue(GraphMLHandler.getDeserializers(handler).isEmpty());
    assertThrows(IllegalArgumentException.class, () -> handler.addSerializer(null));
    assertThrows(IllegalArgumentException.class, () -> handler.addDeserializer(null));
  }
}
