package app.table;

/**
 * An edit that can be undone and done again.
 */
abstract class Reversible {
	public abstract void swapEnds();

	public abstract void undo();
}
