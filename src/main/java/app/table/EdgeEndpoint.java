/*
 * Mutable holder pairing an edge shape and a label view with reversed and active flags, all set by
 * the constructor.
 */
package app.table;

final class EdgeEndpoint {

    EdgeShape owner;
    LabelView label;

    boolean reversed;
    boolean active;

    EdgeEndpoint(EdgeShape owner, LabelView label, boolean reversed, boolean active) {
        this.owner = owner;
        this.label = label;
        this.reversed = reversed;
        this.active = active;
    }
}
