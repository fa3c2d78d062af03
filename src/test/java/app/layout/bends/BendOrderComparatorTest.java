package app.layout.bends;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Comparator;

import org.junit.jupiter.api.Test;

class BendOrderComparatorTest
{
    private static OrientedBend bend(String key, int orientation, double start, double end) {
        return new OrientedBend(key, (byte)orientation, start, end);
    }

    private final BendOrderComparator order = new BendOrderComparator(Comparator.naturalOrder());

    @Test
    void ordersByOrientationThenSpanRulesOfEachOrientation() {
        assertEquals(-1, Integer.signum(order.compare(bend("a", 0, 2, 5), bend("b", 2, 1, 6))));
        // 0: the inner span first, else the smaller start
        assertEquals(-1, order.compare(bend("a", 0, 2, 5), bend("b", 0, 1, 6)));
        assertEquals(-1, order.compare(bend("a", 0, 1, 4), bend("b", 0, 3, 7)));
        // 1: the inner span last; a shared start puts the smaller end first
        assertEquals(1, order.compare(bend("a", 1, 2, 5), bend("b", 1, 1, 6)));
        assertEquals(-1, order.compare(bend("a", 1, 1, 4), bend("b", 1, 1, 6)));
        // 2: the inner span first, else the greater start
        assertEquals(-1, order.compare(bend("a", 2, 2, 5), bend("b", 2, 1, 6)));
        assertEquals(1, order.compare(bend("a", 2, 1, 4), bend("b", 2, 3, 7)));
        // 3: equal spans are ordered by the tie breaker in reverse
        assertEquals(1, Integer.signum(order.compare(bend("a", 3, 1, 4), bend("b", 3, 1, 4))));
        assertEquals(0, order.compare(bend("a", 7, 1, 4), bend("b", 7, 3, 9)));
        assertEquals(0, new BendOrderComparator(null).compare(bend("a", 0, 1, 4), bend("b", 0, 1, 4)));
    }
}
