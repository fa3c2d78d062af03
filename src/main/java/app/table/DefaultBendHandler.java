package app.table;

/** The bend handler of the default profile. */
class DefaultBendHandler implements BendHandler {
}
