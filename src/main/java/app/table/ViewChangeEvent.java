package app.table;

/**
 * A view that a {@link ViewCanvas} reports as its current view.
 */
public interface ViewChangeEvent {
}
