package app.table;

/**
 * Passes on the selection of a diagram once it has settled: node selections in mode 1, edge
 * selections in mode 2, each after the given delay without a newer selection.
 */
class SelectionController {
	private final GraphView diagram;
	private final int selectionMode;
	private final int selectionDelay;
	private final SelectionListener target;

	SelectionController(GraphView diagram, int selectionMode, int selectionDelay, SelectionListener target) {
		this.diagram = diagram;
		this.selectionMode = selectionMode;
		this.selectionDelay = selectionDelay;
		this.target = target;
		diagram.addSelectionListener(new DelayedSelectionHandler(this));
	}

	GraphView getDiagram() {
		return diagram;
	}

	int getSelectionMode() {
		return selectionMode;
	}

	int getSelectionDelay() {
		return selectionDelay;
	}

	void selectionSettled(ElementEvent event) {
		target.onGraph2DSelectionEvent(event);
	}
}
