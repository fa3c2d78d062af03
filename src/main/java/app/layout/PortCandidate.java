package app.layout;

/**
 * A possible port of one edge end: an offset from the node centre on a side (a LabelData side code,
 * 255 for any side), with a cost. A fixed candidate fixes the end point and makes a strong
 * constraint. The mode turns the candidate by quarter turns clockwise.
 */
public class PortCandidate
{
	private final double x;
	private final double y;
	private final int side;
	private final double cost;
	private final boolean fixed;

	public PortCandidate(final double x, final double y, final int side, final double cost, final boolean fixed)
	{
		this.x = x;
		this.y = y;
		this.side = side;
		this.cost = cost;
		this.fixed = fixed;
	}

	public double getCost()
	{
		return cost;
	}

	public boolean isFixed()
	{
		return fixed;
	}

	public boolean isStrong()
	{
		return fixed;
	}

	public int getSide()
	{
		return side;
	}

	public double getXOffset(final byte mode)
	{
		switch (mode & 3)
		{
			case 1:
				return -y;
			case 2:
				return -x;
			case 3:
				return y;
			default:
				return x;
		}
	}

	public double getYOffset(final byte mode)
	{
		switch (mode & 3)
		{
			case 1:
				return x;
			case 2:
				return -y;
			case 3:
				return -x;
			default:
				return y;
		}
	}

	/**
	 * The side constraint of this candidate, turned by mode; strong when the candidate is fixed.
	 */
	public LabelData toConstraint(final byte mode)
	{
		// north, east, south, west in clockwise order
		final byte[] clockwise = {1, 8, 2, 4};
		byte s = (byte)side;
		for (int i = 0; i < 4; i++)
		{
			if (clockwise[i] == side)
			{
				s = clockwise[(i + mode) & 3];
			}
		}
		return LabelData.create(side == 255 ? 0 : s, fixed);
	}

	/**
	 * Start of the range of width interval round the candidate's position along the layer axis:
	 * x for an even direction, y for an odd one.
	 */
	public double getStart(final byte dir, final int interval)
	{
		return ((dir & 1) == 0 ? x : y) - interval / 2.0;
	}

	public double getEnd(final byte dir, final int interval)
	{
		return getStart(dir, interval) + interval;
	}
}
