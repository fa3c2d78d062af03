package app.mirira;

/**
 * Properties of the edges of a node.
 */
interface EdgeProperties
{
}
