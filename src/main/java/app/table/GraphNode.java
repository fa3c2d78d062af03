package app.table;

/**
 * A generic node visual whose look comes from a named configuration of {@link RealizerConfigs}.
 */
class GraphNode extends BaseShape {
	RealizerConfig realizerConfig;
	/** False after a size or configuration change until the node is laid out and painted again. */
	boolean valid = true;

	void sizeChanged() {
		valid = false;
	}

	void configChanged() {
		valid = false;
	}
}
