package app.table;

/** A resumable walk step; prepareNext returns true once the walk is finished. */
interface NodeIterator {
	boolean prepareNext();
}
