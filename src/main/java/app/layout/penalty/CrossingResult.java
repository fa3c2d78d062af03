package app.layout.penalty;

/**
 * Outcome of one crossing test: the crossing count and the edge end recorded, if any.
 */
class CrossingResult {
	private final int count;
	private final EdgeEnd record;

	CrossingResult(int count, EdgeEnd record) {
		this.count = count;
		this.record = record;
	}

	int getCount() {
		return this.count;
	}

	boolean isRecorded() {
		return this.record != null;
	}

	EdgeEnd getRecord() {
		return this.record;
	}
}
