package app.mirira;

/**
 * The ordering that owns the net nodes compared by NetNodeComparator.
 */
class NetOrdering
{
}
