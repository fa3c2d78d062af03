package graphml.labelmodel;

/**
 * An entry of the resource section.
 */
interface LabelModelEntry {

  /** The id of the entry. */
  String getId();

  /** The type written with the entry, or null. */
  String getType();

  /** The serializer that writes the value, or null. */
  b.k.a.b.o getWriter();

  /** The object written. */
  Object getValue();
}
