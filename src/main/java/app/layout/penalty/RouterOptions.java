package app.layout.penalty;

import app.graph.Config;
import app.graph.EdgeRef;

/**
 * Options of the router that the penalties and listeners read.
 */
public class RouterOptions {
	// always false: guards branches that never run
	static boolean bailOut;
	// edge labels are obstacles
	boolean labelsEnabled = true;
	double nodeDistance;
	double margin;
	// the edges being routed; their labels move with them and are no obstacles
	EdgeFilter routed;

	boolean isEnabled() {
		return this.labelsEnabled;
	}

	boolean skipsEdge(EdgeRef edge, Config graph) {
		return this.routed != null && this.routed.accepts(edge, graph);
	}

	public double getNodeDistance() {
		return this.nodeDistance;
	}

	public double getMargin() {
		return this.margin;
	}
}
