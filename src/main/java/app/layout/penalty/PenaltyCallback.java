package app.layout.penalty;

/**
 * Adjusts a path node in the phases 0, 1 and 2 of the search.
 */
interface PenaltyCallback {
	void adjustPath(PathNode path, Layout layout, byte phase);
}
