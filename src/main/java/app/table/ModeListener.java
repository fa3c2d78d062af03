package app.table;

/**
 * Told when the current view of a {@link ViewCanvas} changes.
 */
public interface ModeListener {
	void currentViewChanged(ViewChangeEvent view);
}
