package wiring.route;

/**
 * The host that a WireRouter is made for. It maps the side codes of end constraints to the
 * router's side indices.
 */
class RouteHost {

    /* The side code of each side index: north, east, south, west. */
    private static final int[] CODES = {1, 8, 2, 4};

    /* The side index that a side code names, or fallback when it names no single side. */
    static int rotate(int code, int fallback) {
        for (int side = 0; side < CODES.length; side++) {
            if (CODES[side] == code) return side;
        }
        return fallback;
    }
}
