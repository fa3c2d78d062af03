package app.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands the pending selection of a handler to its owner when the delay has passed.
 */
class SelectionTimerAction implements ActionListener {
	private final DelayedSelectionHandler handler;

	SelectionTimerAction(DelayedSelectionHandler handler) {
		this.handler = handler;
	}

	public void actionPerformed(ActionEvent e) {
		ElementEvent event = DelayedSelectionHandler.pendingSelectionOf(handler);
		DelayedSelectionHandler.setPendingSelection(handler, null);
		if (event != null) {
			DelayedSelectionHandler.ownerOf(handler).selectionSettled(event);
		}
	}
}
