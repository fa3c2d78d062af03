package app.layout.penalty;

import app.graph.Config;
import app.graph.EdgeRef;

/**
 * Tells the edges that are being routed.
 */
interface EdgeFilter {
	boolean accepts(EdgeRef edge, Config graph);
}
