package app.util;

import app.graph.DataProvider;
import java.util.Arrays;
import java.util.Comparator;

public class ArraySorter
{
	public static void sort(final Object[] items, final Comparator comparator)
	{
		Arrays.sort(items, comparator);
	}

	/** Compares two elements by the Comparable values that the provider holds for them. */
	public static Comparator comparatorFor(final DataProvider values)
	{
		return new Comparator()
		{
			public int compare(final Object a, final Object b)
			{
				return ((Comparable)values.get(a)).compareTo(values.get(b));
			}
		};
	}
}
