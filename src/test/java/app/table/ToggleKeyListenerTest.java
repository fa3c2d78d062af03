/*
 * Tests a control that, while armed, keeps one key listener on a view and flips its on state each
 * time the configured key is released, ignoring other keys. Both tests call the installed listener
 * directly with synthetic release events, so no focus or real keyboard is involved.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import org.junit.jupiter.api.Test;

class ToggleKeyListenerTest {

	/**
	 * Builds a release event sourced from the view, with zero time and modifiers and no character,
	 * and hands it straight to the listener.
	 */
	private static void release(ViewBinder view, KeyListener l, int key) {
		l.keyReleased(new KeyEvent(view, KeyEvent.KEY_RELEASED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
	}

	@Test
	void toggleKeyFlipsUntilDisarmed() {
		ViewBinder view = new ViewBinder();
		ToggleKeyControl control = new ToggleKeyControl(view, KeyEvent.VK_SHIFT);
		control.setArmed(true);
		// Arming a control that is already armed must not add a second listener, as the count of
		// one below checks.
		control.setArmed(true);
		assertEquals(1, view.getKeyListeners().length);
		KeyListener listener = view.getKeyListeners()[0];

		release(view, listener, KeyEvent.VK_SHIFT);
		assertTrue(control.isOn());
		release(view, listener, KeyEvent.VK_A);
		assertTrue(control.isOn());

		control.setArmed(false);
		// The listener taken before disarming still receives this release, yet the state stays on,
		// so a detached listener no longer flips it.
		release(view, listener, KeyEvent.VK_SHIFT);
		assertTrue(control.isOn());
		assertEquals(0, view.getKeyListeners().length);
		control.setArmed(true);
		assertEquals(1, view.getKeyListeners().length);
	}

	@Test
	void releaseWhileTogglingDoesNotFlipAgain() {
		ViewBinder view = new ViewBinder();
		ToggleKeyControl control = new ToggleKeyControl(view, KeyEvent.VK_SHIFT);
		control.setArmed(true);
		KeyListener listener = view.getKeyListeners()[0];
		// The property listener re-enters the key listener in the middle of the flip; the state
		// ending on shows that the nested release is not applied as a second flip.
		control.addPropertyChangeListener(e -> release(view, listener, KeyEvent.VK_SHIFT));
		release(view, listener, KeyEvent.VK_SHIFT);
		assertTrue(control.isOn());
	}
}
