package app.layout;

import app.graph.DataProvider;
import app.graph.EdgeRef;

/**
 * The port-side constraint of one edge end. Side codes: 0 any side, 1 top (north), 2 bottom (south),
 * 4 left (west), 8 right (east). A strong constraint also fixes the end point.
 */
public final class LabelData
{
	private final byte side;
	private final boolean strong;

	private LabelData(final byte side, final boolean strong)
	{
		this.side = side;
		this.strong = strong;
	}

	public static LabelData create(final byte side, final boolean strong)
	{
		return new LabelData(side, strong);
	}

	public static LabelData create(final byte side)
	{
		return new LabelData(side, false);
	}

	public static LabelData forSide(final byte side)
	{
		return create(side);
	}

	public static LabelData of(final byte side)
	{
		return create(side);
	}

	/** The constraint of the edge's source end, or null. */
	public static LabelData startOf(final LayoutGraph graph, final EdgeRef edge)
	{
		return lookup(graph, DataKeys.SOURCE_LABEL_DPKEY, edge);
	}

	/** The constraint of the edge's target end, or null. */
	public static LabelData endOf(final LayoutGraph graph, final EdgeRef edge)
	{
		return lookup(graph, DataKeys.TARGET_LABEL_DPKEY, edge);
	}

	private static LabelData lookup(final LayoutGraph graph, final Object key, final EdgeRef edge)
	{
		final DataProvider provider = graph.getDataProvider(key);
		return provider == null ? null : (LabelData)provider.get(edge);
	}

	public byte getSide()
	{
		return side;
	}

	public byte side()
	{
		return side;
	}

	public boolean isStrong()
	{
		return strong;
	}

	public boolean isFixed()
	{
		return strong;
	}

	public boolean isPresent()
	{
		return strong;
	}

	public boolean isVisible()
	{
		return strong;
	}

	public boolean isAnySide()
	{
		return side == 0;
	}

	public boolean isUnset()
	{
		return side == 0;
	}

	public boolean isEmpty()
	{
		return side == 0;
	}

	public boolean isLoose()
	{
		return side == 0;
	}

	public boolean isTop()
	{
		return side == 1;
	}

	public boolean isAtNorth()
	{
		return isTop();
	}

	public boolean isBottom()
	{
		return side == 2;
	}

	public boolean isAtSouth()
	{
		return isBottom();
	}

	public boolean isLeft()
	{
		return side == 4;
	}

	public boolean isAtWest()
	{
		return isLeft();
	}

	public boolean isRight()
	{
		return side == 8;
	}

	public boolean isAtEast()
	{
		return isRight();
	}

	public String toString()
	{
		return "LabelData[side=" + side + (strong ? ", strong]" : "]");
	}
}
