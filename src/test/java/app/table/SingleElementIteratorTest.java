/*
 * Checks that SingleElementIterator returns its one element, then reports no more. After that,
 * next throws NoSuchElementException, and remove is unsupported.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.NoSuchElementException;

import org.junit.jupiter.api.Test;

class SingleElementIteratorTest {
	@Test
	void yieldsItsOneElement() {
		SingleElementIterator it = new SingleElementIterator("x");

		assertTrue(it.hasNext());
		assertEquals("x", it.next());
		assertFalse(it.hasNext());
		assertThrows(NoSuchElementException.class, it::next);
		assertThrows(UnsupportedOperationException.class, it::remove);
	}
}
