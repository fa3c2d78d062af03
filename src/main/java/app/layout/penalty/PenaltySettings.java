package app.layout.penalty;

/**
 * Weights of the penalties; a weight that is not positive turns its penalty off, except the
 * self-loop weight, which turns it off only at 0 (a negative one is charged).
 */
public class PenaltySettings {
	double crossingCost;
	double labelCost;
	double selfLoopCost;
	double spacing;
	double maxSize;
	double partitionPenalty;
	double nodePenalty;
	double minDistancePenalty;
	double nodeCornerPenalty;
	double edgeDistancePenalty;
	double groupNodeCrossingPenalty;

	public double getCrossingCost() {
		return this.crossingCost;
	}

	public double getLabelCost() {
		return this.labelCost;
	}

	public double getSelfLoopCost() {
		return this.selfLoopCost;
	}

	public double getSpacing() {
		return this.spacing;
	}

	public double getMaxSize() {
		return this.maxSize;
	}

	public double getPartitionPenalty() {
		return this.partitionPenalty;
	}

	public double getNodePenalty() {
		return this.nodePenalty;
	}

	public double getMinDistancePenalty() {
		return this.minDistancePenalty;
	}

	public double getNodeCornerPenalty() {
		return this.nodeCornerPenalty;
	}

	public double getEdgeDistancePenalty() {
		return this.edgeDistancePenalty;
	}

	public double getGroupNodeCrossingPenalty() {
		return this.groupNodeCrossingPenalty;
	}
}
