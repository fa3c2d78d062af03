package app.layout.bends;

/**
 * Owner of the bend ordering helpers (DescendingKeyComparator). The first commit shows no other
 * member of it.
 */
class BendRouter
{
}
