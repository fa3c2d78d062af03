package app.layout.bends;

/**
 * Owner of the bend ordering helpers (DescendingKeyComparator).
 */
class BendRouter
{
}
