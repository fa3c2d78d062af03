/*
 * Tests a NodeHandler that passes a label, its DOM node and the read context on to the
 * LabelConfigurator found through the context's input lookup. It returns true when a configurator
 * is registered and false when none is, and it fails with ClassCastException for an ao that is not
 * an aj.
 */
package graphml.labelmodel;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.graph.Config;
import app.table.aj;
import app.table.ao;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Node;

class NodeHandlerBridgeTest {
  private final NodeHandler bridge = new NodeHandlerBridge();

  @Test
  void handsNodeToRegisteredConfigurator() throws Exception {
    // An empty element from a new DOM document is enough here, since the test checks only that the
    // same node object arrives.
    Node node = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument().createElement("label");
    aj label = new aj();
    Object[] seen = new Object[3];
    b.k.a.d.F input = new b.k.a.d.F();
    // The configurator records its three arguments, so the assertion below can check that they
    // arrive unchanged and in this order.
    input.a(LabelConfigurator.class, (LabelConfigurator) (l, n, c) -> {
      seen[0] = l;
      seen[1] = n;
      seen[2] = c;
    });
    b.k.a.d.l context = new b.k.a.d.l(input);

    assertTrue(bridge.handleNode(label, node, context));
    assertArrayEquals(new Object[] {label, node, context}, seen);
    // the configurator the handler registers for reading
    assertTrue(bridge.handleNode(label, node, new b.k.a.d.l(new GraphMLHandler().createInput(new Config()))));
  }

  @Test
  void returnsFalseWithoutConfigurator() {
    // With a bare input no configurator is registered, so the result is false; the null node
    // causes no failure on this path.
    assertFalse(bridge.handleNode(new aj(), null, new b.k.a.d.l(new b.k.a.d.F())));
  }

  @Test
  void rejectsOtherObjects() {
    assertThrows(ClassCastException.class, () -> bridge.handleNode(new ao(), null, new b.k.a.d.l(new b.k.a.d.F())));
  }
}
