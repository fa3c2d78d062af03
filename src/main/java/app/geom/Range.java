/*
 * Immutable interval that is usable as a hash key; start is not required to be at most end.
 */
package app.geom;

/**
 * An immutable interval, equal by value.
 */
public final class Range
{
	private final double start;
	private final double end;

	public Range(final double start, final double end)
	{
		this.start = start;
		this.end = end;
	}

	public boolean equals(final Object o)
	{
		return o instanceof Range && ((Range)o).start == start && ((Range)o).end == end;
	}

	public int hashCode()
	{
		// Start and end are mixed unevenly, so (1, 2) and (2, 1) usually hash differently.
		return Double.hashCode(start) * 31 + Double.hashCode(end);
	}
}
