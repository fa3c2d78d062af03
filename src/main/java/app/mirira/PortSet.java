package app.mirira;

/**
 * The ports of a node.
 */
interface PortSet
{
}
