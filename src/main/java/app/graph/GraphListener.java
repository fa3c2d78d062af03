/*
 * Config calls each registered listener once per change, iterating over a copy of its list, so a
 * listener may unregister itself during the callback.
 */
package app.graph;

public interface GraphListener
{
	void onGraphEvent(GraphEvent event);
}
