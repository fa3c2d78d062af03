package app.util;

/**
 * Marks a comparator of the layout code.
 */
public interface ComparatorTag
{
}
