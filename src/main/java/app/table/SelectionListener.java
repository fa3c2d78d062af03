/*
 * Receives one ElementEvent for each node or edge a GraphView selects.
 */
package app.table;

interface SelectionListener {
	void onGraph2DSelectionEvent(ElementEvent event);
}
