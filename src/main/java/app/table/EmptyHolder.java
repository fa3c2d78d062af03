/*
 * Declares a package-private class that has no members.
 */
package app.table;

class EmptyHolder {
}
