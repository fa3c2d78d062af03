package app.layout;

/**
 * The data of one label as the label layout sees it.
 */
public class LabelInfo
{
	private final boolean hidden;

	public LabelInfo(final boolean hidden)
	{
		this.hidden = hidden;
	}

	/** A hidden label gets no position. */
	public boolean isHidden()
	{
		return hidden;
	}
}
