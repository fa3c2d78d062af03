/*
 * Compares ints or doubles; Double.compare puts NaN above every other value.
 */
package app.util;

public class Ints
{
	public static int compare(final int a, final int b)
	{
		return Integer.compare(a, b);
	}

	public static int compare(final double a, final double b)
	{
		return Double.compare(a, b);
	}
}
