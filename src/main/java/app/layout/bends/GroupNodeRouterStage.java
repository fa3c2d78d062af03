/*
 * Lets a delegate layout run on a grouped graph while group nodes are hidden, then routes the
 * group nodes' edges in batches and puts the groups back. doLayout finds a GroupNodeLayouter in
 * the delegate chain, hides each marked group (optionally leaving a border node whose self loop
 * traces its bounds) and lays out once under a GroupBorderRouting provider. It then installs a
 * GroupEdgeReroute provider, moves group ends onto small dummy nodes batch by batch, and the last
 * round restores those ends and the replaced provider.
 */
package app.layout.bends;

import app.geom.Point;
import app.graph.DataProvider;
import app.graph.EdgeSelection;
import app.graph.DataMap;
import app.graph.EdgeRef;
import app.graph.ItemCursor;
import app.graph.ListCell;
import app.graph.ModeCollection;
import app.graph.ModelNode;
import app.graph.ChildIterator;
import app.graph.NodeSelection;
import app.layout.Bounds;
import app.layout.DelegatingLayouter;
import app.layout.LayoutGraph;
import app.layout.LayoutStage;
import app.layout.Layouter;
import app.layout.grouping.Grouping;
import app.layout.grouping.GroupingKeys;

import java.util.HashSet;
import java.util.Set;

public class GroupNodeRouterStage extends DelegatingLayouter {

	boolean routeGroups;
	
	/**
	 * Key under which the borderNodes map is registered while border nodes are in use; doLayout
	 * removes it again at the end.
	 */
	static final Object groupBorderKey = "GroupNodeRouterStage#GROUP_BORDER_NODE_DBKEY";
	/**
	 * Request for border nodes; doLayout ignores it when the group router's border width is zero
	 * or less.
	 */
	boolean useBorderNodes = true;
	
	public GroupNodeRouterStage() {
		routeGroups = false;
	}

	public GroupNodeRouterStage(Layouter layouter) {
		super(layouter);
		routeGroups = false;
	}

	public boolean canLayout(LayoutGraph graph) {
		
		if (getDelegate() == null) return true;
		
		// The probe becomes this stage's delegate, so each delegate call in doLayout only asks the
		// original delegate canLayout; probe.canLayout puts the original delegate back and reports
		// false if any call did.
		LayoutProbe probe = new LayoutProbe(this);
		doLayout(graph);
		return probe.canLayout(graph);
	}

	public void doLayout(LayoutGraph graph) {
		
		GroupNodeLayouter gnl = getGroupRouter();
		
		// Assumes a provider is registered under GROUP_NODE_KEY whenever the graph is not flat,
		// since getBool is called on it without a null check.
		DataProvider hideGroups = graph.getDataProvider(GroupingKeys.GROUP_NODE_KEY);

		if (!Grouping.isFlat(graph) && gnl != null) {
			
			boolean useBorders = useBorderNodes;
		
			if (gnl.getBorderWidth() <= 0)
				useBorders = false;
			
			// sources and targets map a rerouted edge to the group node its source or target was
			// moved away from; a null entry means that end was not replaced.
			DataMap sources = graph.createEdgeMap();
			DataMap targets = graph.createEdgeMap();
			
			// List of all edges to be rerouted
			EdgeSelection edges = new EdgeSelection();
			
			// All hidden group nodes
			NodeSelection hiddenGroups = new NodeSelection();
			
			DataMap borderNodes = graph.createNodeMap();
			
			if (useBorders) {
				graph.addDataProvider(groupBorderKey,borderNodes);
			}
			
			Grouping gt = new Grouping(graph);
			
			Set processedEdges = new HashSet();
			
			ModelNode groupNode;
			ModeCollection bendTrace;
			EdgeRef outerEdge;
			
			// For every group node we collect its edges, optionally create a
			// dummy border node with a self loop around the group's bounds,
			// and hide the group node.
			
			ChildIterator gncurs = graph.nodes();
			while (gncurs.ok()) {
				
				groupNode = gncurs.node();
				
				if (hideGroups.getBool(groupNode)) {
					
					ItemCursor outers = groupNode.edges();
					
					while (outers.ok()) {
						outerEdge = outers.edge();
						
						// An edge between two group nodes is reached from both, so the set keeps
						// it to one entry in edges.
						if (processedEdges.add(outerEdge)) { // new addition?
							edges.add(outerEdge);
						}
						
						outers.next();
					}
					
					// Here we create the border node enclosing
					// the group node.
					
					if (useBorders) {
						
						ModelNode borderNode = graph.createNode();
						
						Bounds groupBnds = graph.getRectangle(groupNode);
						
						graph.setSize(borderNode,gnl.getBorderNodeSize(),gnl.getBorderNodeSize());
						// The border node sits at the group's top-left corner and its self loop
						// bends through the other three corners, so the loop outlines the group
						// bounds.
						graph.setLocation(borderNode,groupBnds.getX(),groupBnds.getY());
						

						ModeCollection loopBends = new ModeCollection();
						
						loopBends.add(new Point(
									groupBnds.getX()+groupBnds.getWidth(),
									groupBnds.getY()));
						
						loopBends.add(new Point(
								groupBnds.getX()+groupBnds.getWidth(),
								groupBnds.getY()+groupBnds.getHeight()));
						
						loopBends.add(new Point(
								groupBnds.getX(),
								groupBnds.getY()+groupBnds.getHeight()));
						
						graph.setPoints(graph.createEdge(borderNode,borderNode),loopBends);

						borderNodes.setBool(borderNode, true);
					}
					
					graph.hide(groupNode);
					
					hiddenGroups.add(groupNode);
				}

				gncurs.next();
			}
					
			// The old source and target providers and routing policy are handed to the replacement
			// provider and kept here for the restore step.
			Object activeLayoutKey = gnl.getSourceDataKey();
			
			DataProvider oldSources = graph.getDataProvider(activeLayoutKey);
			DataProvider oldTargets = graph.getDataProvider(gnl.getTargetDataKey());
			
			byte oldpol = gnl.getRoutingPolicy();
			
			GroupBorderRouting gbr = 
				new GroupBorderRouting(this,oldpol,
									oldSources,oldTargets,
									borderNodes);
			
			gnl.setRoutingPolicy(GroupNodeLayouter.ROUTE_MARKED_EDGES);
			graph.addDataProvider(activeLayoutKey, gbr);
			
			getDelegate().doLayout(graph);
			
			GroupEdgeReroute ger = 
				new GroupEdgeReroute(this,
									oldpol, oldSources, oldTargets,
									borderNodes,
									hideGroups);
			graph.addDataProvider(activeLayoutKey,ger);
			
			ItemCursor edgecurs;
			
			EdgeSelection processEdges = new EdgeSelection(edges.edges());
			
			Set nodesToLayout = new HashSet();
			EdgeSelection edgesToLayout = new EdgeSelection();
			
			// Each round picks a batch and removes it from processEdges; nodesToLayout starts
			// empty, so the first remaining edge is always picked and a round picks nothing only
			// once processEdges is empty.
			while (true) {
				edgesToLayout.clear();
				nodesToLayout.clear();
				ListCell epc = processEdges.firstCell();
				
				// Pick edges whose end nodes are not touched by an edge
				// already picked in this round
				while (epc != null) {
					outerEdge = (EdgeRef)epc.getInfo();
					
					ModelNode sourceNode = outerEdge.source();
					ModelNode targetNode = outerEdge.target();
					
					// When an end is hidden, its ancestor chain and children are recorded, and
					// later edges in this round with an end among them wait for a later round.
					if(!nodesToLayout.contains(sourceNode) && !nodesToLayout.contains(targetNode)){
						if (!graph.containsNode(sourceNode)){
							ModelNode aux = gt.getParent(sourceNode);
							while (aux != null){
								nodesToLayout.add(aux);
								aux=gt.getParent(aux);
							}
							nodesToLayout.addAll(gt.getChildren(sourceNode));
						}
						if (!graph.containsNode(targetNode)){
							ModelNode aux = gt.getParent(targetNode);
							while (aux !=null){
								nodesToLayout.add(aux);
								aux=gt.getParent(aux);
							}
							nodesToLayout.addAll(gt.getChildren(targetNode));
						}
						edgesToLayout.add(outerEdge);
						processEdges.removeCell(epc);
					}
					
					epc = epc.succ();
				}
				
				if (edgesToLayout.isEmpty()) {
		
					// We reinsert the group nodes
					//
					
					gncurs = hiddenGroups.nodes();
					while (gncurs.ok()) {
						if (!graph.containsNode(gncurs.node())) {
							graph.reinsertNode(gncurs.node());
						}
						
						gncurs.next();
					}

					// We reroute
					//
					edgecurs = edges.edges();
					while (edgecurs.ok()) {
						
						outerEdge = edgecurs.edge();
									
						ModelNode osn = (ModelNode)sources.get(outerEdge);
						ModelNode sourceEndNode=null,targetEndNode=null;
						// A null entry means the source was never swapped; otherwise osn is the
						// group node and the current source is the dummy to delete.
						if (osn == null) {
							osn = outerEdge.source();
						} else
							sourceEndNode = outerEdge.source();
						
						ModelNode otn = (ModelNode)targets.get(outerEdge);
						if (otn == null) {
							otn = outerEdge.target();
						} else
							targetEndNode = outerEdge.target();

						// The path is read before changeEdge and set again after it, so the edge
						// keeps the route computed for its dummy end.
						ModeCollection ebends = graph.getPath(outerEdge);
						
						graph.changeEdge(outerEdge, osn, otn);
						graph.setPath(outerEdge,ebends);

						if (sourceEndNode!=null)
							graph.removeNode(sourceEndNode);
						
						if (targetEndNode!=null && !(targetEndNode==sourceEndNode))
							graph.removeNode(targetEndNode);

						edgecurs.next();
					}
					
					// Here we remove the dummy border nodes
					//
					
					gncurs = graph.nodes();
					
					while (gncurs.ok()) {
						if (borderNodes.getBool(gncurs.node())) {
							graph.removeNode(gncurs.node());
						}
						gncurs.next();
					}

					gnl.setRoutingPolicy(oldpol);
					graph.removeDataProvider(activeLayoutKey);
					
					if (useBorders)
						graph.removeDataProvider(groupBorderKey);
	
					if (oldSources!=null){
						graph.addDataProvider(activeLayoutKey,oldSources);
					}
					graph.disposeEdgeMap(sources);
					graph.disposeEdgeMap(targets);
					graph.disposeNodeMap(borderNodes);
					gt.dispose();
					return;
				}
							
				edgecurs = edgesToLayout.edges();
				
				while (edgecurs.ok()) {
					outerEdge = edgecurs.edge();
					
					if (!graph.containsNode(outerEdge.source())) {
						graph.reinsertNode(outerEdge.source());
					}
					if (!graph.containsNode(outerEdge.target())) {
						graph.reinsertNode(outerEdge.target());
					}

					if (! graph.containsEdge(outerEdge))
						graph.reinsertEdge(outerEdge);
					
					edgecurs.next();
				}
				
				getDelegate().doLayout(graph);
				
				// Edges ending at a group node get a small dummy end node
				// at the end of their path
				edgecurs = edgesToLayout.edges();
				while (edgecurs.ok()) {
					outerEdge = edgecurs.edge();
					
					if (hideGroups.getBool(outerEdge.source())) {
						ModelNode endNode = graph.createNode();
						// The 5 by 5 dummy is centred on the path's first point, and setPath keeps
						// the routed path after the edge is moved onto it.
						graph.setSize(endNode,5.0,5.0);
						
						bendTrace = graph.getPath(outerEdge);
						
						graph.setCenter(endNode,(Point)bendTrace.first());
						ModelNode groupEnd = outerEdge.source();
						graph.changeEdge(outerEdge,endNode,outerEdge.target());
						graph.setPath(outerEdge,bendTrace);

						// Recording the group lets the final round move the edge back; the target
						// case below mirrors this with the last point.
						sources.set(outerEdge,groupEnd);
					}

					if (hideGroups.getBool(outerEdge.target())) {
						ModelNode endNode = graph.createNode();
						graph.setSize(endNode,5.0,5.0);
						
						bendTrace = graph.getPath(outerEdge);
						
						graph.setCenter(endNode,(Point)bendTrace.last());
						ModelNode groupEnd = outerEdge.target();
						graph.changeEdge(outerEdge,outerEdge.source(),endNode);
						graph.setPath(outerEdge,bendTrace);

						targets.set(outerEdge,groupEnd);
					}
					
					edgecurs.next();
				}
				
				gncurs = hiddenGroups.nodes();	
				while (gncurs.ok()) {

					if (graph.containsNode(gncurs.node())) { // is still a member
						graph.hide(gncurs.node());
					}
					
					gncurs.next();
				}
			} // nextEdge
		} else{
			// Flat graphs, or chains with no GroupNodeLayouter, go straight to the delegate.
			getDelegate().doLayout(graph);
		} // canGroup
	}
		
	/**
	 * Follows getDelegate through LayoutStage instances and returns the first GroupNodeLayouter
	 * met; returns null once a delegate is not a LayoutStage, including a null delegate.
	 */
	GroupNodeLayouter getGroupRouter() {
		
		Layouter lg = getDelegate();
		while (lg instanceof LayoutStage) {
			if (lg instanceof GroupNodeLayouter) {
				
				return (GroupNodeLayouter)lg;
			} else {
				LayoutStage ls = (LayoutStage)lg;
				lg = ls.getDelegate();
			}
		}
		return null;
	}
}
