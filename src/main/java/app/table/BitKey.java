package app.table;

/**
 * Mixes numbers into keys. The key fields it makes are not read for any result.
 */
public final class BitKey
{
	private final long seed;

	private BitKey(final long seed)
	{
		this.seed = seed;
	}

	public static BitKey createRange(final long from, final long to, final Object unused)
	{
		return new BitKey(from ^ to);
	}

	public static BitKey create(final long a, final long b, final Object unused)
	{
		return new BitKey(a + b);
	}

	public long mixIn(final long value)
	{
		return seed ^ value;
	}

	public long derive(final long value)
	{
		return seed + value;
	}
}
