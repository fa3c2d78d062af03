package app.table;

import java.util.ArrayList;
import java.util.List;

/**
 * The changes recorded for a graph, oldest first.
 */
class ChangeLog {
	final List changes = new ArrayList();

	void record(GraphChange change) {
		changes.add(change);
	}
}
