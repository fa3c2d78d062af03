package app.table;

import java.util.ArrayList;

/** The step taken for a run of sibling nodes. */
final class BatchStep implements WorkStep {
	final LayoutTask owner;
	final ArrayList nodes;

	BatchStep(LayoutTask owner, ArrayList nodes) {
		this.owner = owner;
		this.nodes = nodes;
	}

	public boolean advance() {
		owner.finished.add(this);
		return true;
	}
}
