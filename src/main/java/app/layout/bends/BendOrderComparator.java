package app.layout.bends;

import app.util.ComparatorTag;
import app.util.Comparisons;

import java.util.Comparator;

/**
 * A Comparator that determines the placement order of oriented bends.
 */
class BendOrderComparator
    implements Comparator,
               ComparatorTag
{
    /**
     * A null tie breaker makes bends with equal orientation and span compare as 0. The tie breaker
     * is given the keys, not the bends.
     */
    public BendOrderComparator(Comparator tieBreaker) {
        this.tieBreaker = tieBreaker;
    }

    /**
     * Orientation decides first, in ascending order. Each orientation then has its own span rules,
     * and any orientation outside 0 to 3 compares as equal.
     */
    public int compare(Object o1, Object o2) {
        final OrientedBend bend1 = (OrientedBend)o1;
        final OrientedBend bend2 = (OrientedBend)o2;

        // Sort by bend orientation
        final byte orientation1 = bend1.orientation();
        final byte orientation2 = bend2.orientation();

        if (orientation1 != orientation2)
            return Comparisons.compare(orientation1, orientation2);

        // Orientation is equal, so compare fine-grained
        switch(orientation1) {
        // A span inside the other, bounds included, sorts first: [2,5] comes before [1,6].
        // Otherwise the smaller start comes first.
        case 0:
            // Same orientation, so check span
            if ((OrientedBend.startOf(bend1) == OrientedBend.startOf(bend2))
                && (OrientedBend.endOf(bend1) == OrientedBend.endOf(bend2)))
            {
                // Same span, so use tie break comparator
                return
                    tieBreaker != null
                        ? tieBreaker.compare(bend1.key(), bend2.key())
                        : 0;
            }

            if ((OrientedBend.startOf(bend1) >= OrientedBend.startOf(bend2))
                && (OrientedBend.endOf(bend1) <= OrientedBend.endOf(bend2)))
            {
                return -1;
            }
            else if ((OrientedBend.startOf(bend2) >= OrientedBend.startOf(bend1))
                && (OrientedBend.endOf(bend2) <= OrientedBend.endOf(bend1)))
            {
                return 1;
            }

            // Sort by start
            // This algorithm can build ordering contradictions
            if (OrientedBend.startOf(bend1) < OrientedBend.startOf(bend2))
                return -1;
            else if (OrientedBend.startOf(bend2) < OrientedBend.startOf(bend1))
                return 1;

            // Unordered
            return 0;
        // A span strictly inside the other sorts after it: [2,5] comes after [1,6]. With a shared
        // start the smaller end comes first. With a shared end the smaller start comes first.
        // Otherwise the smaller start comes first.
        case 1:
            // Same orientation, so check span
            if ((OrientedBend.startOf(bend1) == OrientedBend.startOf(bend2))
                && (OrientedBend.endOf(bend1) == OrientedBend.endOf(bend2)))
            {
                // Same span, so use tie break comparator
                return
                    tieBreaker != null
                        ? tieBreaker.compare(bend1.key(), bend2.key())
                        : 0;
            }

            if ((OrientedBend.startOf(bend1) > OrientedBend.startOf(bend2))
                && (OrientedBend.endOf(bend1) < OrientedBend.endOf(bend2)))
            {
                return 1;
            }
            else if ((OrientedBend.startOf(bend2) > OrientedBend.startOf(bend1))
                && (OrientedBend.endOf(bend2) < OrientedBend.endOf(bend1)))
            {
                return -1;
            }

            // Shared start or shared end, so compare the other side
            // This algorithm can build ordering contradictions
            if (OrientedBend.startOf(bend2) == OrientedBend.startOf(bend1)) {
                // Same start
                return
                    (OrientedBend.endOf(bend1) < OrientedBend.endOf(bend2))
                        ? -1
                        : 1;
            }
            else if (OrientedBend.endOf(bend2) == OrientedBend.endOf(bend1)) {
                // Same end
                return
                    (OrientedBend.startOf(bend1) < OrientedBend.startOf(bend2))
                        ? -1
                        : 1;
            }

            // Sort by start
            // This algorithm can build ordering contradictions
            if (OrientedBend.startOf(bend1) < OrientedBend.startOf(bend2))
                return -1;
            else if (OrientedBend.startOf(bend2) < OrientedBend.startOf(bend1))
                return 1;

            // Unordered
            return 0;
        // Mirrors orientation 1 with each result reversed, but not the tie break. A nested span
        // comes first. With a shared start the larger end comes first, and otherwise the larger
        // start comes first.
        case 2:
            // Same orientation, so check span
            if ((OrientedBend.startOf(bend1) == OrientedBend.startOf(bend2))
                && (OrientedBend.endOf(bend1) == OrientedBend.endOf(bend2)))
            {
                // Same span, so use tie break comparator
                return
                    tieBreaker != null
                        ? tieBreaker.compare(bend1.key(), bend2.key())
                        : 0;
            }

            if ((OrientedBend.startOf(bend1) > OrientedBend.startOf(bend2))
                && (OrientedBend.endOf(bend1) < OrientedBend.endOf(bend2)))
            {
                return -1;
            }
            else if ((OrientedBend.startOf(bend2) > OrientedBend.startOf(bend1))
                && (OrientedBend.endOf(bend2) < OrientedBend.endOf(bend1)))
            {
                return 1;
            }

            // Shared start or shared end, so compare the other side
            // This algorithm can build ordering contradictions
            if (OrientedBend.startOf(bend2) == OrientedBend.startOf(bend1)) {
                // Same start
                return
                    (OrientedBend.endOf(bend1) < OrientedBend.endOf(bend2))
                        ? 1
                        : -1;
            }
            else if (OrientedBend.endOf(bend2) == OrientedBend.endOf(bend1)) {
                // Same end
                return
                    (OrientedBend.startOf(bend1) < OrientedBend.startOf(bend2))
                        ? 1
                        : -1;
            }

            // Sort by start
            // This algorithm can build ordering contradictions
            if (OrientedBend.startOf(bend1) < OrientedBend.startOf(bend2))
                return 1;
            else if (OrientedBend.startOf(bend2) < OrientedBend.startOf(bend1))
                return -1;

            // Unordered
            return 0;
        // Same rules as orientation 0, except the tie breaker gets its arguments swapped, which
        // reverses the order of equal spans.
        case 3:
            // Same orientation, so check span
            if ((OrientedBend.startOf(bend1) == OrientedBend.startOf(bend2))
                && (OrientedBend.endOf(bend1) == OrientedBend.endOf(bend2)))
            {
                // Same span, so use tie break comparator
                return
                    tieBreaker != null
                        ? tieBreaker.compare(bend2.key(), bend1.key())
                        : 0;
            }

            if ((OrientedBend.startOf(bend1) >= OrientedBend.startOf(bend2))
                && (OrientedBend.endOf(bend1) <= OrientedBend.endOf(bend2)))
            {
                return -1;
            }
            else if ((OrientedBend.startOf(bend2) >= OrientedBend.startOf(bend1))
                && (OrientedBend.endOf(bend2) <= OrientedBend.endOf(bend1)))
            {
                return 1;
            }

            // Sort by start
            // This algorithm can build ordering contradictions
            if (OrientedBend.startOf(bend1) < OrientedBend.startOf(bend2))
                return -1;
            else if (OrientedBend.startOf(bend2) < OrientedBend.startOf(bend1))
                return 1;

            // Unordered
            return 0;
        default:
            return 0;
        }
    }

    private Comparator tieBreaker;
}
