package app.table;

/** A part of a generic node visual configuration, kept under its class. */
interface NodeStyleRealizer {
}
