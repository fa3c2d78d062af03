package wiring.route;

import app.mirira.SideIndex;

/**
 * The host that a WireRouter is made for. It maps the side codes of end constraints to the
 * router's side indices.
 */
class RouteHost {

    /* The side index that a side code names, or fallback when it names no single side. */
    static int sideIndex(int code, int fallback) {
        return SideIndex.of((byte) code, fallback);
    }
}
