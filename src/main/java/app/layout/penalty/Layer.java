package app.layout.penalty;

/**
 * The partition level a cell was made on; cells are grouped by it.
 */
public class Layer {
}
