package app.table;

public class DebugFlags
{
	/** Never set: stays false. */
	public static boolean enabled;
}
