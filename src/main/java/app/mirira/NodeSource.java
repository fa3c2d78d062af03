package app.mirira;

/**
 * Where the router's caller finds the nodes; handed on to the realizer.
 */
interface NodeSource
{
}
