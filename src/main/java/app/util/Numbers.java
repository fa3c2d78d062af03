/*
 * Compares two ints with Integer.compare, so large differences cannot overflow.
 */
package app.util;

public class Numbers
{
	public static int compare(final int a, final int b)
	{
		return Integer.compare(a, b);
	}
}
