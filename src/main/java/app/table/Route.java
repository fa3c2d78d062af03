package app.table;

/** A route whose changes a {@link RouteListener} hears of. */
public class Route {
}
