// Stand-in for the project class that the GraphML output registers as the value of the b.k.a.b.c
// lookup. The first commit shows only its type and constructor, not its role, so it does nothing.
package graphml.labelmodel;

class SelectableItem implements b.k.a.b.c {
}
