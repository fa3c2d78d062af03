package app.graph;

/**
 * Answers a value for a key, usually a node or an edge.
 */
public interface DataProvider
{
	Object get(Object key);

	boolean getBool(Object key);

	int getInt(Object key);

	double getDouble(Object key);
}
