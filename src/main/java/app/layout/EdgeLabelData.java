package app.layout;

import app.geom.Point;

/**
 * The label data of an edge: the absolute positions its end points had before a layout moved them.
 */
public class EdgeLabelData
{
	private Point sourceOffset;
	private Point targetOffset;

	public Point getSourceOffset()
	{
		return sourceOffset;
	}

	public void setSourceOffset(final Point sourceOffset)
	{
		this.sourceOffset = sourceOffset;
	}

	public Point getTargetOffset()
	{
		return targetOffset;
	}

	public void setTargetOffset(final Point targetOffset)
	{
		this.targetOffset = targetOffset;
	}
}
