package app.layout;

/**
 * Storage of a layout pass's results.
 */
public interface LayoutStore
{
}
