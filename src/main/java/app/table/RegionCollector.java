/*
 * Gathers the nodes under each root from the source's layout graph, plus every edge whose two ends
 * were both gathered, and passes the two sets to impl.storeResult; createPolicy supplies no
 * layouter.
 */
package app.table;

import app.graph.ChildIterator;
import app.graph.EdgeRef;
import app.graph.ItemCursor;
import app.graph.ModelNode;
import app.layout.Layouter;
import app.model.GraphModel;
import app.diagram.group.LayoutGraph;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Just collects the elements of the region without applying a layout
 *
 */
public class RegionCollector extends RegionBase {
	
	/**
	 * False by default, so only direct children of each root are gathered; true also gathers
	 * everything below expandable children.
	 */
	private boolean depthFirst;
	
	public RegionCollector(GraphView source) {
		this(source, source.getModel());
	}
	
	public RegionCollector(GraphView source, GraphModel target) {
		this(source, target, (GraphView) target.getRoot());
	}
	
	public RegionCollector(GraphView source, GraphModel target, GraphView root) {
		super(source, target, root);
	}
	
	public boolean isDepthFirst() { return depthFirst; }
	
	public void setDepthFirst(boolean depthFirst) {
		this.depthFirst = depthFirst;
	}
	
	@Override
	protected Layouter createPolicy() {
		// Nothing to do here
		return null;
	}

	/**
	 * Collects the children of the roots (in depth-first mode also
	 * everything below expandable children) and the edges between them.
	 */
	protected void collectReachable() {
	   if(!roots.isEmpty()) {
	       final LayoutGraph layoutGraph = getSource().getLayoutGraph();

	       // With no roots or no layout graph, storeResult is not called at all.
	       if(layoutGraph != null) {
	           final Set<ModelNode> reached = new HashSet<>();
	           final Set<EdgeRef> edges = new HashSet<>();


	           if(depthFirst) {
	               for (ModelNode root : (Set<ModelNode>) roots) {
	                   ChildIterator children = layoutGraph.childrenOf(layoutGraph.layoutNode(root));

	                   while (children.hasNext()) {
	                       // reached is shared across all roots, and add returns false for a node
	                       // already seen, so each node is expanded at most once and cycles end.
	                       ArrayList<ModelNode> stack = new ArrayList<>();
	                       stack.add(children.nextChild());

	                       while (!stack.isEmpty()) {
	                           ModelNode member = stack.remove(stack.size() - 1);

	                           // Non-expandable nodes are recorded, but their children are not
	                           // pushed.
	                           if (reached.add(member) && layoutGraph.isExpandable(member)) {
	                               for(ChildIterator memberChildren = layoutGraph.childrenOf(member); memberChildren.hasNext(); memberChildren.advance()) {
	                                   stack.add(memberChildren.nextChild());
	                               }
	                           }
	                       }

	                       children.advance();
	                   }
	               }
	           } else {
	               for(ModelNode root : (Set<ModelNode>) roots) {
	                   for(ChildIterator children = layoutGraph.childrenOf(layoutGraph.layoutNode(root)); children.hasNext(); ) {
	                       reached.add(children.nextChild());

	                       children.advance();
	                   }
	               }
	           }

	           // Drops a collected null, if any, before each node's edges are read below.
	           reached.remove(null);

	           for(ModelNode modelNode : reached) {
	               ItemCursor cursor = modelNode.edges();

	               while (cursor.hasNext()) {
	                   EdgeRef e = cursor.current();

	                   // An edge between two gathered nodes is met from both ends; the set keeps
	                   // it once, e.g. edge A–B seen from A and again from B.
	                   if(reached.contains(e.opposite(modelNode))) {
	                       edges.add(e);
	                   }

	                   cursor.forward();
	               }
	           }

	           impl.storeResult(reached, edges);
	       }
	   }
	}
}
