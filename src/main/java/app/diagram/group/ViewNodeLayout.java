package app.diagram.group;

/** A part of a generic node visual configuration that lays out a node view. */
public interface ViewNodeLayout {
}
