package app.layout.penalty;

import app.graph.ModeCollection;

import java.util.List;

/**
 * Content of one cell: the steps other edges take through it. A candidate segment is free when it
 * keeps the minimum edge distance to every parallel segment of those steps.
 */
class CellOwner {
	private final ModeCollection steps = new ModeCollection();
	private final double minDistance;

	CellOwner(double minDistance) {
		this.minDistance = minDistance;
	}

	void addStep(Span step) {
		this.steps.add(step);
	}

	ModeCollection getSteps() {
		return this.steps;
	}

	// A segment is free when it also keeps the distance to the extra segments.
	boolean[] isFree(Segment[] segments, List extra) {
		boolean[] free = isFree(segments, (boolean[]) null);
		for (int i = 0; i < segments.length; i++) {
			for (int j = 0; free[i] && j < extra.size(); j++) {
				free[i] = !tooClose(segments[i], (Segment) extra.get(j));
			}
		}
		return free;
	}

	// A marked segment is never free.
	boolean[] isFree(Segment[] segments, boolean[] marks) {
		boolean[] free = new boolean[segments.length];
		for (int i = 0; i < segments.length; i++) {
			free[i] = marks == null || !marks[i];
			for (Object o : this.steps) {
				Span step = (Span) o;
				free[i] = free[i] && !tooClose(segments[i], step.getEntrySegment())
						&& !tooClose(segments[i], step.getExitSegment());
			}
		}
		return free;
	}

	private boolean tooClose(Segment s, Segment other) {
		return other != null && s.isVertical() == other.isVertical()
				&& Math.abs(s.getPosition() - other.getPosition()) < this.minDistance
				&& other.getMin() - this.minDistance < s.getMax() && s.getMin() < other.getMax() + this.minDistance;
	}
}
