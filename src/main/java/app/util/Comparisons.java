/*
 * Compares ints or bytes through the wrapper classes' compare methods.
 */
package app.util;

public class Comparisons
{
	public static int compare(final int a, final int b)
	{
		return Integer.compare(a, b);
	}

	public static int compare(final byte a, final byte b)
	{
		return Byte.compare(a, b);
	}
}
