/*
 * Checks that the comparator orders keyed items from the largest key to the smallest and treats
 * equal keys as equal, so sorting 3, 1, 5 yields 5, 3, 1.
 */
package app.layout.bends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.geom.KeyedItem;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class DescendingKeyComparatorTest
{
    private static KeyedItem item(double key) {
        // KeyedItem is used here through a lambda that returns the fixed key.
        return () -> key;
    }

    @Test
    void sortsLargerKeysFirst() {
        DescendingKeyComparator descending = new DescendingKeyComparator(new BendRouter());
        KeyedItem three = item(3), five = item(5), one = item(1);
        assertTrue(descending.compare(three, five) > 0);
        assertEquals(0, descending.compare(three, item(3)));
        List items = Arrays.asList(new Object[] {three, one, five});
        items.sort(descending);
        assertEquals(Arrays.asList(new Object[] {five, three, one}), items);
    }
}
