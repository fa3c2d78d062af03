/*
 * Checks that a toolbar action labelled "Go" runs command 1 of the view's editor actions: a click
 * from a button reaches the command with the bound view as source, while an event whose source is
 * itself a view reaches it with that view.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.ActionEvent;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

class ToolbarActionTest {

	@Test
	void clickRunsCommandOneOnTheView() {
		ViewBinder view = new ViewBinder();
		EditorActions actions = new EditorActions(view);
		Object[] target = new Object[1];
		// The command stores the source of the event it receives, so the test can see which view
		// it ran on.
		actions.put((byte) 1, e -> target[0] = e.getSource());
		ToolbarAction action = new ToolbarAction(actions, "Go");
		JButton button = new JButton(action);
		assertEquals("Go", button.getText());

		action.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, "Go"));
		assertSame(view, target[0]);
		ViewBinder other = new ViewBinder();
		action.actionPerformed(new ActionEvent(other, ActionEvent.ACTION_PERFORMED, "Go"));
		assertSame(other, target[0]);
	}
}
