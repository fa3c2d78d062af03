package app.table;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * An on/off option of a view that flips each time its key is released on the view while the
 * control is armed. Fires the property change "On".
 */
class ToggleKeyControl {
	final Component canvas;
	private final int toggleKey;
	private boolean armed;
	private boolean busy;
	private boolean on;
	private ToggleKeyListener listener;
	private final PropertyChangeSupport changes = new PropertyChangeSupport(this);

	ToggleKeyControl(Component canvas, int toggleKey) {
		this.canvas = canvas;
		this.toggleKey = toggleKey;
	}

	/** Arming installs the key listener on the canvas once; it removes itself after disarming. */
	void setArmed(boolean armed) {
		this.armed = armed;
		if (armed && listener == null) {
			listener = new ToggleKeyListener(this);
			canvas.addKeyListener(listener);
		}
	}

	boolean isOn() {
		return on;
	}

	void addPropertyChangeListener(PropertyChangeListener l) {
		changes.addPropertyChangeListener(l);
	}

	/** Flips the option; key releases while the listeners run do not flip it again. */
	void toggle() {
		busy = true;
		try {
			on = !on;
			changes.firePropertyChange("On", !on, on);
		} finally {
			busy = false;
		}
	}

	static boolean isBusy(ToggleKeyControl c) {
		return c.busy;
	}

	static boolean isArmed(ToggleKeyControl c) {
		return c.armed;
	}

	static int getToggleKey(ToggleKeyControl c) {
		return c.toggleKey;
	}

	static void setListener(ToggleKeyControl c, ToggleKeyListener l) {
		c.listener = l;
	}
}
