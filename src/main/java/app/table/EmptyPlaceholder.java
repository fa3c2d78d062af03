package app.table;

/**
 * 占位空类
 *
 */
class EmptyPlaceholder {
}
