/*
 * Hash-map store behind the DataProvider reads; the typed getters convert or default the stored
 * object instead of failing.
 */
package app.graph;

import java.util.HashMap;

/**
 * A writable {@link DataProvider} keyed by element identity. Absent numbers read as 0, absent
 * booleans as false.
 */
public class DataMap implements DataProvider
{
	private final HashMap values = new HashMap();

	public Object get(final Object key)
	{
		return values.get(key);
	}

	public boolean getBool(final Object key)
	{
		final Object value = values.get(key);
		// Only a stored Boolean true reads as true; the String "true" reads as false.
		return value instanceof Boolean && ((Boolean)value).booleanValue();
	}

	public int getInt(final Object key)
	{
		final Object value = values.get(key);
		// intValue truncates, so a stored 2.9 reads as 2, and a non-number such as the String "3"
		// reads as 0.
		return value instanceof Number ? ((Number)value).intValue() : 0;
	}

	public double getDouble(final Object key)
	{
		final Object value = values.get(key);
		return value instanceof Number ? ((Number)value).doubleValue() : 0;
	}

	public void put(final Object key, final Object value)
	{
		values.put(key, value);
	}

	public void set(final Object key, final Object value)
	{
		values.put(key, value);
	}

	/**
	 * Boxes the int, which gives the same entry as setInt.
	 */
	public void set(final Object key, final int value)
	{
		values.put(key, Integer.valueOf(value));
	}

	public void setBool(final Object key, final boolean value)
	{
		values.put(key, Boolean.valueOf(value));
	}

	public void setInt(final Object key, final int value)
	{
		values.put(key, Integer.valueOf(value));
	}

	/**
	 * Config's dispose methods empty a map through this package-private call.
	 */
	void clear()
	{
		values.clear();
	}
}
