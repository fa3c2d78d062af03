package app.geom;

/**
 * An item that is sorted by a numeric key.
 */
public interface KeyedItem
{
	double getKey();
}
