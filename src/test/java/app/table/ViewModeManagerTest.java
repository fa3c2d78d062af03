/*
 * Tests a manager that keeps a stack of view modes and attaches the top mode to the current view
 * as both mouse and mouse-motion listener. Reset, push and pop fire change events carrying the old
 * and new mode, switching views moves the attached mode to the new view, and clearing the view
 * removes the manager from the canvas.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EmptyStackException;
import java.util.List;

import org.junit.jupiter.api.Test;

class ViewModeManagerTest {

	/**
	 * A mode counts as attached only when it is registered both as a mouse listener and as a
	 * mouse-motion listener on the view.
	 */
	private static boolean attached(ViewBinder view, ViewMode mode) {
		return Arrays.asList(view.getMouseListeners()).contains(mode)
				&& Arrays.asList(view.getMouseMotionListeners()).contains(mode);
	}

	@Test
	void pushPopAndViewSwitchMoveTheMode() {
		ViewBinder view = new ViewBinder();
		ViewModeManager manager = new ViewModeManager(view);
		List changes = new ArrayList();
		manager.addModeListener(e -> changes.add(new Object[] {e.getOldValue(), e.getNewValue()}));
		ViewMode a = new ViewMode();
		ViewMode b = new ViewMode();

		manager.resetMode(a);
		assertTrue(attached(view, a));
		manager.pushMode(b);
		assertSame(b, manager.getMode());
		assertTrue(attached(view, b));
		assertFalse(attached(view, a));
		manager.popMode();
		assertSame(a, manager.getMode());
		assertFalse(attached(view, b));
		// The mode set by resetMode cannot be popped: once it is the only mode left, popMode
		// throws EmptyStackException.
		assertThrows(EmptyStackException.class, manager::popMode);
		// The first event has a null old value, since no mode was set before the reset.
		assertArrayEquals(new Object[] {null, a}, (Object[]) changes.get(0));
		assertArrayEquals(new Object[] {a, b}, (Object[]) changes.get(1));
		assertArrayEquals(new Object[] {b, a}, (Object[]) changes.get(2));

		ViewBinder other = new ViewBinder();
		manager.currentViewChanged(other);
		assertTrue(attached(other, a));
		assertFalse(attached(view, a));
		// A null view detaches the mode from the previous view and attaches it nowhere.
		manager.currentViewChanged(null);
		assertFalse(attached(other, a));
	}

	@Test
	void aClearedViewKeepsNeitherTheManagerNorItsModes() {
		ViewBinder view = new ViewBinder();
		List listeners = new ArrayList();
		// The anonymous canvas records listener registrations, so the test can see whether
		// clearView removes the manager.
		ViewModeManager manager = new ViewModeManager(new ViewCanvas() {
			public void addViewListener(ModeListener l) { listeners.add(l); }
			public void removeViewListener(ModeListener l) { listeners.remove(l); }
			public ViewChangeEvent getCurrentView() { return view; }
		});
		ViewMode b = new ViewMode();
		manager.resetMode(new ViewMode());
		manager.clearView();
		// After clearView the manager no longer attaches modes, even though this canvas still
		// reports the same current view.
		manager.resetMode(b);
		assertTrue(listeners.isEmpty());
		assertFalse(attached(view, b));
	}
}
