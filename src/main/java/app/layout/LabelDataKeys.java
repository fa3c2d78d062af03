package app.layout;

/**
 * Data provider keys of the label layout.
 */
public final class LabelDataKeys
{
	/** edge label box -> boolean: the label is hidden. */
	public static final Object HIDDEN_KEY = "app.layout.LabelDataKeys.HIDDEN_KEY";

	private LabelDataKeys()
	{
	}
}
