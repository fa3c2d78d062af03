package app.table;

/**
 * A label shown in a graph view.
 */
public abstract class GraphLabel extends ShapeStyle {
}
