package app.layout.penalty;

import java.util.ArrayList;

/**
 * The path nodes kept for one edge.
 */
class LabelEntry {
	private final ArrayList paths = new ArrayList();

	ArrayList getPaths() {
		return this.paths;
	}
}
