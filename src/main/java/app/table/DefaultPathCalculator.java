package app.table;

/** The path calculator of the default profile. */
class DefaultPathCalculator implements PathCalculator {
}
