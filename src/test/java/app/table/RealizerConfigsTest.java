/*
 * Tests RealizerConfigs. It stores named maps of realizer parts, looks parts up by name and class,
 * and applies a named configuration to a GraphNode through the configuration's NodeRealizer part.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class RealizerConfigsTest {
	private final RealizerConfigs configs = RealizerConfigs.getInstance();

	@Test
	void addsLooksUpAppliesAndRemovesConfigurations() {
		List installed = new ArrayList();
		ShapeRealizer shape = new ShapeRealizer() { };
		Map parts = configs.createMap();
		// The NodeRealizer lambda records each node it is applied to, so the test can count
		// applications.
		parts.put(NodeRealizer.class, (NodeRealizer) installed::add);
		parts.put(ShapeRealizer.class, shape);
		configs.addConfig("round", parts);

		assertSame(shape, configs.lookupRealizer("round", ShapeRealizer.class));
		assertNull(configs.lookupRealizer("round", TextRealizer.class));

		GraphNode node = new GraphNode();
		// Setting a configuration runs the NodeRealizer once and invalidates the node. Setting the
		// same name again neither reruns it nor invalidates the node.
		configs.setRealizer(node, "round");
		assertEquals(List.of(node), installed);
		assertFalse(node.valid);
		node.valid = true;
		configs.setRealizer(node, "round");
		assertEquals(1, installed.size());
		assertTrue(node.valid);

		configs.removeConfig("round");
		assertFalse(configs.getConfigNames().contains("round"));
		// After removal, a lookup by the name returns null instead of throwing.
		assertNull(configs.lookupRealizer("round", ShapeRealizer.class));
	}

	@Test
	void anUnknownNameThrowsAndLeavesTheNode() {
		GraphNode node = new GraphNode();
		// An unknown name throws, with the name quoted in the message, and leaves realizerConfig
		// null.
		IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> configs.setRealizer(node, "x"));

		assertEquals("Given configuration for GenericNodeRealizer does not exist: \"x\"", e.getMessage());
		assertNull(node.realizerConfig);
	}
}
