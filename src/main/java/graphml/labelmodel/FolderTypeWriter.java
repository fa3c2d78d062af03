/*
 * Tags a ModelNode being written with the "yfiles.foldertype" attribute. It writes "folder" when
 * the LayoutGraph found from the context's d() value accepts the node through o, and "group" when
 * it accepts it through w.
 */
package graphml.labelmodel;

import app.diagram.group.LayoutGraph;
import app.graph.ModelNode;
import app.table.BitKey;

/**
 * Writes group nodes with their folder state.
 */
class FolderTypeWriter extends b.k.a.b.q {
  private final GraphMLHandler handler;

  FolderTypeWriter(GraphMLHandler h) {
    this.handler = h;
  }

  @Override
  public void p(b.k.a.b.p context) {
    // Nothing is written when no LayoutGraph comes from the context or the current object is not a
    // ModelNode.
    LayoutGraph cgraph = LayoutGraph.j(context.b().d());
    if(cgraph!=null) {
      Object node = context.b().b();
      if (node instanceof ModelNode) {
        if (cgraph.o((ModelNode) node)) {
          context.b().a().c("yfiles.foldertype", "folder");
          // Returning here means w is never checked for a node that passed o.
          return;
        }
        if (cgraph.w((ModelNode) node)) {
          context.b().a().c("yfiles.foldertype", "group");
        }
      }
    }
  }
  private static final long encryptionKey = BitKey.createRange(1011248317575867436L, -6023982067066671259L, null).mixIn(153962446073720L);
}
