package app.table;

/**
 * Holds the views a {@link ViewModeManager} binds its mode to.
 */
public interface ViewCanvas {
	void addViewListener(ModeListener listener);

	void removeViewListener(ModeListener listener);

	ViewChangeEvent getCurrentView();
}
