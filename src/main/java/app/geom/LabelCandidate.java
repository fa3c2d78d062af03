package app.geom;

/**
 * One concrete position of a label: the box it would cover.
 */
public class LabelCandidate implements BoundsProvider
{
	private final Rect bounds;

	public LabelCandidate(final double x, final double y, final double width, final double height)
	{
		this.bounds = new Rect(x, y, width, height);
	}

	public Rect getBounds()
	{
		return bounds;
	}

	public String toString()
	{
		return "LabelCandidate" + bounds;
	}
}
