/*
 * Each call returns a fresh DataMap; node and edge maps are built alike.
 */
package app.util;

import app.graph.DataMap;

public class MapFactory
{
	public static DataMap createNodeMap()
	{
		return new DataMap();
	}

	public static DataMap newEdgeMap()
	{
		return new DataMap();
	}
}
