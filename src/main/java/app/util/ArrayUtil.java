package app.util;

import java.util.Arrays;
import java.util.Comparator;

public class ArrayUtil
{
	public static int compare(final int a, final int b)
	{
		return Integer.compare(a, b);
	}

	/** Sorts the range [from, to) of the array. */
	public static void sort(final Object[] items, final int from, final int to, final Comparator comparator)
	{
		Arrays.sort(items, from, to, comparator);
	}
}
