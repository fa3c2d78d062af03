package app.layout.penalty;

import java.util.List;

/**
 * Listener of a route session: attached first, then told of each cell that is split (exit, then the
 * children) and of each new cell entered.
 */
interface RouteListener {
	void attach(RoutingContext host, RouteSession session);

	void onNodeEnter(RouteCell cell);

	void collectSegments(RouteCell parent, List children);

	void onNodeExit(RouteCell cell);

	void reset();
}
