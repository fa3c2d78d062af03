package app.table;

import java.awt.geom.Rectangle2D;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.geom.Insets2;
import app.graph.ChildIterator;
import app.graph.EdgeRef;
import app.graph.EdgeSelection;
import app.graph.ItemCursor;
import app.graph.ModelNode;
import app.graph.NodeSelection;
import app.diagram.group.LayoutGraph;
import app.diagram.group.Layoutable;

/**
 * Saves and restores the bounds of the ancestors of a node and selects
 * nodes and edges together with the ancestors of the nodes.
 * */
class LayoutSnapshot {
    /**
     * Stores the bounds (size, position) of the saved ancestor nodes.
     * */
    private Map savedBounds;

    /**
     * Stores the bounds of all ancestors of the node given by <code>leaf</code>,
     * if the view has a layout graph.
     *
     * @param leaf the node whose ancestors are backed up
     */
    void saveBounds(GraphView view, ModelNode leaf){
        // Holds the ancestors from the nearest parent outward, in insertion order. It is null when
        // nothing is saved.
        boolean dbg = DebugFlags.enabled;
        // Reset first, so a view without a layout graph, or a leaf without a parent, leaves no
        // stale backup. The map is only created once an ancestor exists.
        savedBounds = null;
        LayoutGraph layoutGraph = view.getLayoutGraph();
        if(layoutGraph != null) {
            // Starts at the parent; the leaf itself is not saved.
            ModelNode node = layoutGraph.getParent(leaf);
            while(node != null) {
                if(savedBounds == null) {
                    savedBounds = new LinkedHashMap();
                }
                Rectangle2D b = view.getNodeItem(node).getBounds();
                savedBounds.put(node, b);
                node = layoutGraph.getParent(node);
                if(dbg) {
                    break;
                }
            }
        }
    }

    /**
     * Restores the bounds of all the previously saved nodes by setting
     * insets that keep them at least as large as before.
     *
     * @param view the view to apply backed up node bounds
     */
    void restoreBounds(GraphView view){
        boolean dbg = DebugFlags.enabled;
        // The backup is kept after restoring, so it can be applied again until clearBounds.
        if(savedBounds != null) {
            for(Iterator iter = savedBounds.entrySet().iterator(); iter.hasNext(); ) {
                Map.Entry entry = (Map.Entry)iter.next();
                Layoutable l = view.getNodeItem((ModelNode)entry.getKey()).getLayoutable();
                // Nodes without a layoutable are skipped.
                if(l != null) {
                    Rectangle2D b = (Rectangle2D)entry.getValue();
                    Rectangle2D nodeBounds = l.getBounds();
                    // Each inset is the amount the saved box sticks out past the current one,
                    // clamped at 0. Saved x 10..110 and current x 20..100 give left 10 and right
                    // 10; a node already larger on a side gets 0 there.
                    double left = Math.max(0, nodeBounds.getX() - b.getX());
                    double top = Math.max(0, nodeBounds.getY() - b.getY());
                    double right = Math.max(0, b.getMaxX() - nodeBounds.getMaxX());
                    double bottom = Math.max(0, b.getMaxY() - nodeBounds.getMaxY());
                    l.setInsets(new Insets2(top, left, bottom, right));
                    if(dbg) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Removes the stored backup.
     */
    void clearBounds(){
        savedBounds = null;
    }

    /**
     * Selects the node <code>leaf</code> together with all its ancestors,
     * if the view has a layout graph.
     *
     * @param view the view where the selection should be active
     */
    void selectSubtree(GraphView view, ModelNode leaf){
        boolean dbg = DebugFlags.enabled;
        // The leaf is selected even when there is no layout graph.
        NodeSelection selection = new NodeSelection(leaf);
        LayoutGraph layoutGraph = view.getLayoutGraph();
        if(layoutGraph != null) {
            ModelNode node = layoutGraph.getParent(leaf);
            while(node != null) {
                selection.add(node);
                node = layoutGraph.getParent(node);
                if(dbg) {
                    return;
                }
            }
        }
        view.selectNodes(selection.nodes());
    }

    /**
     * Creates a selection of an edge in the given view.
     *
     * @param view the view where the selection should be active
     * @param model the model edge ref
     */
    void selectEdge(GraphView view, EdgeRef model){
        EdgeSelection selection = new EdgeSelection(model);
        view.selectEdges(selection.edges());
    }

    /**
     * Selects the node or edge of the given element.
     *
     * @param view the view to apply the selection to
     * @param e the element to select
     */
    void applyElementState (ViewBinder view, SelectableItem e) {
        // Both checks are independent. An item that is neither a node nor an edge changes nothing.
        if(e instanceof NodeItem) {
            applyNodeState(view, ((NodeItem)e).getNode());
        }
        if(e instanceof EdgeItem) {
            applyEdgeState(view, ((EdgeItem)e).getEdge());
        }
    }

    /**
     * Selects the given node.
     *
     * @param view the view to apply the selection to
     * @param node the node to select
     */
    void applyNodeState (ViewBinder view, ModelNode node) {
        applySelectionState(view, new NodeSelection(node).nodes(), null);
    }

    /**
     * Selects the given edge.
     *
     * @param view the view to apply the selection to
     * @param edge the edge to select
     */
    void applyEdgeState (ViewBinder view, EdgeRef edge) {
        applySelectionState(view, null, new EdgeSelection(edge).edges());
    }


    /**
     * Replaces the selection of the view by the given nodes, their ancestors
     * and the given edges.
     *
     * @param view the view to apply the selection to
     * @param nc the node cursor of nodes which are to be selected
     * @param ec the edges cursor of edges which are to be selected
     */
    void applySelectionState (ViewBinder view, ChildIterator nc, ItemCursor ec) {
        boolean dbg = DebugFlags.enabled;
        GraphView gv = view.getGraphView();
        // The reset runs first, so the states set below are not undone by it.
        gv.resetSelection((byte)1);
        if(nc != null && nc.ok()) {
            LayoutGraph layoutGraph = gv.getLayoutGraph();
            if(layoutGraph == null) {
                // no layout graph, just select
                while(nc.ok()) {
                    gv.getNodeItem(nc.node()).setState(GraphView.SELECTED);
                    nc.next();
                    if(dbg) {
                        return;
                    }
                }
            } else {
                // select each node together with its ancestors, each only once
                HashSet set = new HashSet();
                // getParent returns null above the top ancestor, and this entry makes that add
                // fail, which ends the walk.
                set.add(null);
                while(nc.ok()) {
                    ModelNode node = nc.node();
                    do {
                        // A failed add means this node, and so its ancestors, are already marked.
                        // For example, siblings A and B under P: A marks A, P and upward, then B
                        // marks only B and stops at P.
                        if(set.add(node)) {
                            gv.getNodeItem(node).setState(GraphView.SELECTED);
                            node = layoutGraph.getParent(node);
                        } else {
                            nc.next();
                            break;
                        }
                    } while(!dbg);
                    if(dbg) {
                        break;
                    }
                }
            }
        }
        // Edges are applied even when no nodes were given.
        if(ec != null && ec.ok()) {
            do {
                if(ec.ok()) {
                    gv.getEdgeItem(ec.edge()).setState(GraphView.SELECTED);
                    ec.next();
                    if(dbg) {
                        return;
                    }
                } else {
                    break;
                }
            } while(!dbg);
        }
        // Fired once, after all states are set.
        view.fireUpdate(3);
    }
}
