package app.layout;

/**
 * Data provider keys of the label layout.
 */
public final class LabelDataKeys
{
	/** edge -> LabelPlacement[], one entry per edge label box. */
	public static final Object LABEL_LAYOUT_DPKEY = "app.layout.LabelDataKeys.LABEL_LAYOUT_DPKEY";

	/** edge label box -> boolean: the label is hidden. */
	public static final Object HIDDEN_KEY = "app.layout.LabelDataKeys.HIDDEN_KEY";

	private LabelDataKeys()
	{
	}
}
