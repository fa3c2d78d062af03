package app.mirira;

/**
 * Opaque payload carried along with an edge info.
 */
interface EdgeSlack
{
}
