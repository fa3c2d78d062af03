/*
 * Checks the stage that routes edges at group nodes by running a delegate router in rounds: first
 * on the edges not attached to a group, with the group hidden, then once for each group edge.
 * After the rounds the graph, the routing policy and the temporary data providers are restored.
 * StraightRouter serves as the delegate; it clears the bends and offsets of each edge it is
 * allowed to route, and records one list of edges per run and one node list per feasibility
 * question.
 */
package app.layout.bends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.geom.Point;
import app.graph.DataMap;
import app.graph.DataProvider;
import app.graph.EdgeRef;
import app.graph.ItemCursor;
import app.graph.ModelNode;
import app.layout.DelegatingLayouter;
import app.layout.LayoutGraph;
import app.layout.grouping.GroupingKeys;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;

class GroupNodeRouterStageTest
{
	/** Draws straight paths for the edges it is asked to route and records them per run. */
	static class StraightRouter extends DelegatingLayouter implements GroupNodeLayouter {
		final List runs = new ArrayList();
		final List asked = new ArrayList();
		byte policy;
		boolean feasible = true;

		public void doLayout(LayoutGraph graph) {
			List routed = new ArrayList();
			DataProvider marked = graph.getDataProvider(getSourceDataKey());
			for (ItemCursor ec = graph.edgeCursor(); ec.ok(); ec.next()) {
				EdgeRef e = ec.current();
				// An edge is routed unless the policy is ROUTE_MARKED_EDGES and a mark provider
				// exists that leaves the edge unmarked.
				if (policy != ROUTE_MARKED_EDGES || marked == null || marked.getBool(e)) {
					graph.getShape(e).reset();
					graph.setSourceOffset(e, new Point(0, 0));
					graph.setTargetOffset(e, new Point(0, 0));
					routed.add(e);
				}
			}
			runs.add(routed);
		}

		public boolean canLayout(LayoutGraph graph) {
			asked.add(Arrays.asList(graph.getNodeArray()));
			return feasible;
		}

		public double getBorderWidth() {
			return 4;
		}

		public double getBorderNodeSize() {
			return 2;
		}

		public Object getSourceDataKey() {
			return "route";
		}

		public Object getTargetDataKey() {
			return "routeTargets";
		}

		public byte getRoutingPolicy() {
			return policy;
		}

		public void setRoutingPolicy(byte policy) {
			this.policy = policy;
		}
	}

	private final LayoutGraph graph = new LayoutGraph();
	private final ModelNode group = graph.createNode();
	private final ModelNode child = graph.createNode();
	private final ModelNode outside = graph.createNode();
	private final EdgeRef toGroup;
	private final EdgeRef toChild;

	/**
	 * The group is 100 by 80 at the origin, with child at its centre (50, 40) and outside at (300,
	 * 40); toGroup's source offset of (0, 7) lets the test see the router reset it.
	 */
	GroupNodeRouterStageTest() {
		graph.setSize(group, 100, 80);
		graph.setLocation(group, 0, 0);
		graph.setCenter(child, new Point(50, 40));
		graph.setCenter(outside, new Point(300, 40));
		toGroup = graph.createEdge(outside, group);
		toChild = graph.createEdge(outside, child);
		graph.setSourceOffset(toGroup, new Point(0, 7));
		DataMap groups = graph.createNodeMap();
		groups.setBool(group, true);
		graph.addDataProvider(GroupingKeys.GROUP_NODE_KEY, groups);
		// Setting the parent through the grouping view makes child a member of the group.
		new app.diagram.group.LayoutGraph(graph).setParent(child, group);
	}

	@Test
	void routesGroupEdgesInRoundsThroughDummiesAndPutsEverythingBack() {
		StraightRouter router = new StraightRouter();
		new GroupNodeRouterStage(router).doLayout(graph);

		// first the edges away from groups, then each group edge in its own round
		assertEquals(Arrays.asList(Arrays.asList(toChild), Arrays.asList(toGroup)), router.runs);
		assertEquals(new HashSet(Arrays.asList(group, child, outside)), new HashSet(Arrays.asList(graph.getNodeArray())));
		assertEquals(2, graph.getEdgeArray().length);
		assertSame(group, toGroup.target());
		// The router reset both offsets, so toGroup runs from the centre of outside to the centre
		// of the group, (0 + 50, 0 + 40).
		assertEquals(Arrays.asList(new Point(300, 40), new Point(50, 40)), graph.getPath(toGroup));
		assertEquals(0, router.policy);
		assertNull(graph.getDataProvider("route"));
		// Neither the mark provider named by the router nor the group border provider remains on
		// the graph.
		assertNull(graph.getDataProvider(GroupNodeRouterStage.groupBorderKey));
	}

	@Test
	void canLayoutAsksTheDelegateAndPutsItBack() {
		StraightRouter router = new StraightRouter();
		GroupNodeRouterStage stage = new GroupNodeRouterStage(router);
		assertTrue(stage.canLayout(graph));
		// asked about the graphs doLayout would hand it: the group hidden, then back for its edge
		assertEquals(2, router.asked.size());
		assertFalse(((List)router.asked.get(0)).contains(group));
		assertTrue(((List)router.asked.get(1)).contains(group));
		assertEquals(0, router.policy);
		assertNull(graph.getDataProvider("route"));
		router.feasible = false;
		assertFalse(stage.canLayout(graph));
		// An infeasible delegate makes canLayout false without running it or leaving any node
		// hidden.
		assertSame(router, stage.getDelegate());
		assertTrue(router.runs.isEmpty());
		assertEquals(3, graph.getNodeArray().length);
		// Without a delegate, the stage reports that it can lay out the graph.
		assertTrue(new GroupNodeRouterStage().canLayout(graph));
	}
}
