/*
 * Tests ProfileRegistry. It keeps named maps from handler class to handler instance, looks
 * handlers up by name and class, and attaches a named profile to an EdgeShape. The registry comes
 * from getInstance, so each name used here is either removed at the end or never stored.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ProfileRegistryTest {
	private final ProfileRegistry registry = ProfileRegistry.getInstance();

	@Test
	void registersLooksUpAttachesAndUnregisters() {
		SnapHandler snap = new SnapHandler() { };
		List activated = new ArrayList();
		// register rejects maps without a PathCalculator and a BendHandler, yet it accepts this
		// one with only two entries added, so the map from createHandlerMap must already hold
		// both.
		Map handlers = registry.createHandlerMap();
		handlers.put(SnapHandler.class, snap);
		handlers.put(ProfileActivator.class, (ProfileActivator) activated::add);
		registry.register("orth", handlers);

		assertSame(snap, registry.lookup("orth", SnapHandler.class));
		assertNull(registry.lookup("orth", MoveHandler.class));
		assertNull(registry.lookup("x", SnapHandler.class));

		EdgeShape edge = new EdgeShape();
		// The first attach invalidates the edge, sets the profile as its context and calls the
		// ProfileActivator once. Attaching the same profile again leaves valid true and does not
		// call the activator again.
		registry.attach(edge, "orth");
		assertFalse(edge.valid);
		assertSame(registry.lookup("orth", BendHandler.class), ProfileOwner.getContext(edge).bendHandler);
		edge.valid = true;
		registry.attach(edge, "orth");
		assertTrue(edge.valid);
		assertEquals(1, activated.size());

		registry.unregister("orth");
		assertFalse(registry.getContextNames().contains("orth"));
		// Once unregistered, the name can no longer be attached and throws
		// IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> registry.attach(edge, "orth"));
	}

	@Test
	void requiresAPathCalculatorAndABendHandler() {
		Map onlyPath = new HashMap();
		onlyPath.put(PathCalculator.class, new DefaultPathCalculator());

		// An empty map fails on the PathCalculator check first, and a map holding only a
		// PathCalculator fails on BendHandler. Neither call stores the name.
		assertEquals("Need PathCalculator instance!", assertThrows(IllegalArgumentException.class, () -> registry.register("bad", new HashMap())).getMessage());
		assertEquals("Need BendHandler instance!", assertThrows(IllegalArgumentException.class, () -> registry.register("bad", onlyPath)).getMessage());
		assertFalse(registry.getContextNames().contains("bad"));
	}

	@Test
	void ownersWithoutAProfileUseTheDefault() {
		// An EdgeShape that was never attached still gets a context, whose bend handler is a
		// DefaultBendHandler.
		assertTrue(ProfileOwner.getContext(new EdgeShape()).bendHandler instanceof DefaultBendHandler);
	}
}
