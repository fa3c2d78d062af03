package app.layout.penalty;

/**
 * Identity shared by the steps of edges whose crossings count once, such as the edges of one bus.
 */
class EdgeOwner {
}
