/*
 * Base for route penalties: a context and layout are set on it, and subclasses override hooks for
 * node, segment and crossing costs, whose defaults return 0 or true or do nothing. computeCosts
 * fills one entry per segment through getSegmentCost, so a subclass overriding only getSegmentCost
 * gets per-segment costs, while overriding computeCosts replaces that loop. reset clears context
 * and layout.
 */
package app.layout.penalty;

import app.layout.Port;

import java.util.List;

public abstract class PenaltyBase {
	private RoutingContext context;
	private Layout layout;
	// segments still to be costed in the current computeCosts call
	private int edgeCount;

	protected RoutingContext getContext() {
		return this.context;
	}

	protected Layout getLayout() {
		return this.layout;
	}

	protected void setContext(RoutingContext context) {
		this.context = context;
	}

	protected void setLayout(Layout layout) {
		this.layout = layout;
	}

	protected void initialize(Layout layout) {
	}

	protected void configure(List knownEdges) {
	}

	protected double getNodeCost(PathNode node) {
		return 0.0D;
	}

	protected double getSegmentCost(PathNode previous, RouteCell cell, Segment segment, Span penaltySpan,
			double segmentLength) {
		return 0.0D;
	}

	/**
	 * Each array is read by index up to segments.length, so penaltySpans, penalties and
	 * segmentLengths must be at least that long; each penalties entry is overwritten.
	 */
	void computeCosts(PathNode previous, RouteCell cell, Segment[] segments, Span[] penaltySpans, double[] penalties,
			double[] segmentLengths) {
		boolean bailOut = RouterOptions.bailOut;
		this.edgeCount = segments.length;

		for (int i = 0; i < segments.length; ++i) {
			penalties[i] = this.getSegmentCost(previous, cell, segments[i], penaltySpans[i], segmentLengths[i]);
			--this.edgeCount;
			if (bailOut) {
				break;
			}
		}

	}

	protected double getCrossingCost(PathNode node) {
		return 0.0D;
	}

	protected boolean isApplicable(PathNode previous) {
		return true;
	}

	protected void onLabel(RouteLabel label) {
	}

	protected void endLayout(Layout layout) {
	}

	protected void prepare(Layout layout) {
	}

	protected void beginLayout(Layout layout) {
	}

	protected void onPort(Port port) {
	}

	/**
	 * Subclasses caching per-layout state override this and call super.reset first.
	 */
	protected void reset() {
		this.context = null;
		this.layout = null;
	}

	void recordPenalty(String key, double penalty, boolean include) {
	}

	void logPenalty(String message, double penalty, boolean entryLog) {
	}

	void recordPenalties(String key, double[] penalty, boolean include) {
	}
}
