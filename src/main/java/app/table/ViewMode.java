package app.table;

import javax.swing.event.MouseInputAdapter;

/**
 * A mouse mode of a {@link ViewBinder}: it gets the view's mouse events while attached.
 */
public class ViewMode extends MouseInputAdapter {
	protected ViewBinder view;
	private boolean active;

	/** Called before the view attaches this mode. */
	public void attach(ViewBinder view) {
		this.view = view;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
