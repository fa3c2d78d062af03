package app.table;

/** A resumable unit of work; advance returns true once the work is finished. */
interface WorkStep {
	boolean advance();
}
