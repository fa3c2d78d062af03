package app.layout;

/**
 * The layout record of one edge label: its size and its preferred placement.
 */
public class LabelPlacement
{
	private final PlacementDescriptor descriptor;
	private final double width;
	private final double height;

	public LabelPlacement(final PlacementDescriptor descriptor, final double width, final double height)
	{
		this.descriptor = descriptor;
		this.width = width;
		this.height = height;
	}

	public PlacementDescriptor getDescriptor()
	{
		return descriptor;
	}

	public double getWidth()
	{
		return width;
	}

	public double getHeight()
	{
		return height;
	}
}
