package app.layout;

/**
 * The preferred placement of an edge label: where along the edge, on which side of it, and how far
 * from it.
 */
public class PlacementDescriptor
{
	public static final byte CENTER = 0, AT_SOURCE = 1, NEAR_SOURCE = 2, NEAR_TARGET = 3, AT_TARGET = 4;
	public static final byte ON_EDGE = 0, LEFT = 1, RIGHT = 2;

	private final byte position;
	private final byte side;
	private final double distance;

	public PlacementDescriptor(final byte position, final byte side, final double distance)
	{
		this.position = position;
		this.side = side;
		this.distance = distance;
	}

	public boolean isAtSource()
	{
		return position == AT_SOURCE;
	}

	public boolean isNearSource()
	{
		return position == NEAR_SOURCE;
	}

	public boolean isOnEdge()
	{
		return side == ON_EDGE;
	}

	public boolean isLeftOfEdge()
	{
		return side == LEFT;
	}

	public boolean isRightOfEdge()
	{
		return side == RIGHT;
	}

	public double getDistanceToEdge()
	{
		return distance;
	}
}
