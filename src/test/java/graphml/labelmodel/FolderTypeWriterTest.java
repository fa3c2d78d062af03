/*
 * Tests the node writer that the GraphML handler installs on its output: it adds a foldertype
 * attribute whose value is "folder" or "group" to the elements of folder and group nodes of a
 * hierarchy, and adds nothing for plain nodes, for items that are not nodes, or when the graph has
 * no hierarchy.
 */
package graphml.labelmodel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.diagram.group.LayoutGraph;
import app.graph.Config;
import app.graph.ModelNode;

import java.io.StringWriter;

import org.junit.jupiter.api.Test;

class FolderTypeWriterTest {

  /**
   * Each item is written as one node element around startItem, and the flushed text is then
   * stripped of namespace declarations and of any prefix on foldertype, so the expected strings do
   * not depend on them.
   */
  private static String writeNodes(Config graph, Object... items) {
    StringWriter text = new StringWriter();
    b.k.a.b.v out = new b.k.a.b.v(text);
    b.k.a.b.j context = new b.k.a.b.j(new GraphMLHandler().createOutput(graph), out);
    for (Object item : items) {
      out.a("node", "urn:g");
      context.startItem(item);
      out.c();
    }
    out.flush();
    return text.toString().replaceAll(" xmlns=\"[^\"]*\"", "").replaceAll(" \\w+\\.foldertype=", " foldertype=");
  }

  @Test
  void marksFolderAndGroupNodes() {
    Config graph = new Config();
    ModelNode folder = graph.createNode();
    ModelNode group = graph.createNode();
    ModelNode plain = graph.createNode();
    LayoutGraph hierarchy = new LayoutGraph(graph);
    // folder becomes a group node with an inner graph and is written as "folder"; group is marked
    // only by being set as plain's parent, yet it is written as "group".
    hierarchy.setGroupNode(folder);
    hierarchy.setInnerGraph(folder, new Config());
    hierarchy.setParent(plain, group);

    // The string item is not a node, so its element gets no attribute.
    assertEquals("<node foldertype=\"folder\"></node><node foldertype=\"group\"></node><node></node><node></node>",
        writeNodes(graph, folder, group, plain, "not a node"));
  }

  @Test
  void writesNothingWithoutHierarchy() {
    Config graph = new Config();
    assertEquals("<node></node>", writeNodes(graph, graph.createNode()));
  }
}
