/*
 * Checks that a SwitchableModel notifies its change listeners, latest added first, only when
 * activate or deactivate changes its state. It is locked after setEnabled(false).
 */
package app.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class SwitchableModelTest {
	@Test
	void notifiesOnActivateAndDeactivateOnceEach() {
		SwitchableModel model = new SwitchableModel() { };
		List heard = new ArrayList();
		assertFalse(model.isLocked());
		model.addChangeListener(e -> heard.add("L1"));
		model.addChangeListener(e -> heard.add("L2"));

		model.activate();
		model.activate();
		// The second activate notifies no one, and L2, added last, hears first.
		assertEquals(List.of("L2", "L1"), heard);

		model.deactivate();
		model.deactivate();
		model.setEnabled(false);
		assertEquals(4, heard.size());
		assertTrue(model.isLocked());
	}
}
