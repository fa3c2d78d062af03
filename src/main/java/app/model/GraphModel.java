package app.model;

/**
 * A hierarchy of graph views.
 */
public interface GraphModel {
	/** The top graph view of the hierarchy. */
	Object getRoot();
}
