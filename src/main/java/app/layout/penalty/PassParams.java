package app.layout.penalty;

/**
 * Settings of one routing pass: the penalty weights and the distances to keep.
 */
public class PassParams {
	private final PenaltySettings penalties;
	double minEdgeDistance;
	double minNodeCornerDistance;

	public PassParams(PenaltySettings penalties) {
		this.penalties = penalties;
	}

	public PenaltySettings getPenalties() {
		return this.penalties;
	}

	PenaltySettings getSettings() {
		return this.penalties;
	}

	PenaltySettings getPenaltySettings() {
		return this.penalties;
	}

	public double getMinEdgeDistance() {
		return this.minEdgeDistance;
	}

	public double getMinNodeCornerDistance() {
		return this.minNodeCornerDistance;
	}
}
