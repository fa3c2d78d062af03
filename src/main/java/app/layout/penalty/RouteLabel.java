package app.layout.penalty;

/**
 * A label the router places; handed to the penalties' onLabel hook.
 */
class RouteLabel {
}
