package app.mirira;

/**
 * One element of a route.
 */
interface RoutingElement
{
}
