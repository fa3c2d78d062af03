package app.table;

/**
 * The view of a label at an edge end.
 */
class LabelView {
}
