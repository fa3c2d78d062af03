package app.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

/**
 * The commands of an editor by code, each run on a view: the view an event comes from, else the
 * editor's own view.
 */
class EditorActions {
	private final ViewBinder view;
	private final Map commands = new HashMap();

	EditorActions(ViewBinder view) {
		this.view = view;
	}

	void put(byte code, ActionListener command) {
		commands.put(Byte.valueOf(code), command);
	}

	Object getTarget(ActionEvent e) {
		return e.getSource() instanceof ViewBinder ? e.getSource() : view;
	}

	/** Runs the command of code with target as the event source; an unknown code does nothing. */
	void execute(byte code, Object target) {
		ActionListener command = (ActionListener) commands.get(Byte.valueOf(code));
		if (command != null) {
			command.actionPerformed(new ActionEvent(target, ActionEvent.ACTION_PERFORMED, null));
		}
	}
}
