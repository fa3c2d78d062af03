package app.layout.penalty;

import app.graph.ModelNode;
import app.layout.Orientation;
import app.layout.Port;

/**
 * One end of an edge at a node: the node, the side it leaves from, the port if it has one, and
 * its order among the ends at the node.
 */
class Endpoint {
	private final ModelNode graphNode;
	private final Port port;
	private final Orientation orientation;
	private final int order;

	Endpoint(ModelNode graphNode, Port port, Orientation orientation, int order) {
		this.graphNode = graphNode;
		this.port = port;
		this.orientation = orientation;
		this.order = order;
	}

	ModelNode getGraphNode() {
		return this.graphNode;
	}

	// null when the end has no port
	Port getPort() {
		return this.port;
	}

	Orientation getOrientation() {
		return this.orientation;
	}

	// The end itself stands for its place at the node.
	Endpoint getNode() {
		return this;
	}

	int getOrder() {
		return this.order;
	}
}
