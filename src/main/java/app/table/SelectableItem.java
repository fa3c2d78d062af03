package app.table;

/**
 * An item of a view that can be selected, such as the label of a node or an edge.
 */
public interface SelectableItem {
}
