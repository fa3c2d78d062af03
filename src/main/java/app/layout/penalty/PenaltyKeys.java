package app.layout.penalty;

/**
 * Keys of the cell attributes the penalties read (RouteCell.get).
 */
final class PenaltyKeys {
	// List of the label boxes placed in the cell, parallel to LABEL_COSTS
	static final Object LABEL_NODES = "PenaltyKeys.LABEL_NODES";
	// List of Double label cost factors
	static final Object LABEL_COSTS = "PenaltyKeys.LABEL_COSTS";
	// the label cost factors of the cell, as NodeLabelCrossingPenalty reads them
	static final Object NODE_LABEL_CROSSINGS = LABEL_COSTS;
	// Integer row and column of the partition grid
	static final Object ROW_INDEX = "PenaltyKeys.ROW_INDEX";
	static final Object COLUMN_INDEX = "PenaltyKeys.COLUMN_INDEX";
	// List of the nodes whose box covers the cell
	static final Object CROSSING_LIST = "PenaltyKeys.CROSSING_LIST";
	// List of the nodes whose box grown by the node distance covers the cell
	static final Object FIRST_NODES = "PenaltyKeys.FIRST_NODES";
	// List of the nodes, group nodes included, whose box covers the cell
	static final Object COVERED_NODES = "PenaltyKeys.COVERED_NODES";
	// Lists of the source and target nodes next to the cell
	static final Object SOURCE_LIST = "PenaltyKeys.SOURCE_LIST";
	static final Object TARGET_LIST = "PenaltyKeys.TARGET_LIST";

	private PenaltyKeys() {
	}
}
