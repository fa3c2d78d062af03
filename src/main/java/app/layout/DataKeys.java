package app.layout;

/**
 * Keys of the data providers that hold the {@link LabelData} of each edge end.
 */
public final class DataKeys
{
	public static final Object SOURCE_LABEL_DPKEY = "app.layout.DataKeys.SOURCE_LABEL_DPKEY";
	public static final Object TARGET_LABEL_DPKEY = "app.layout.DataKeys.TARGET_LABEL_DPKEY";
	public static final Object START_LABELS = SOURCE_LABEL_DPKEY;
	public static final Object END_LABELS = TARGET_LABEL_DPKEY;

	private DataKeys()
	{
	}
}
