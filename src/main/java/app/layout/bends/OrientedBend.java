package app.layout.bends;

/**
 * A bend with one of the four orientations 0 to 3 and the span it covers along its segment.
 * The key identifies the bend's owner and is handed to tie breakers.
 */
class OrientedBend
{
    private final Object key;
    private final byte orientation;
    private final double start;
    private final double end;

    OrientedBend(Object key, byte orientation, double start, double end) {
        this.key = key;
        this.orientation = orientation;
        this.start = start;
        this.end = end;
    }

    byte orientation() {
        return orientation;
    }

    Object key() {
        return key;
    }

    static double startOf(OrientedBend bend) {
        return bend.start;
    }

    static double endOf(OrientedBend bend) {
        return bend.end;
    }
}
