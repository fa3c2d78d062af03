package app.table;

/**
 * A drawn element of a view that can hand out copies of its own kind.
 */
public interface Element {
    /**
     * Creates an element of this element's kind, based on copyTo's frame and labels.
     */
    Element createCopy(Element copyTo);
}
