package app.table;

/**
 * The shape of an edge in a graph view, with a selection state.
 */
class EdgeShape extends ProfileOwner {
	byte state = 1;

	void setState(byte state) {
		this.state = state;
	}
}
