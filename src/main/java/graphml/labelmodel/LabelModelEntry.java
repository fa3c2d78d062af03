package graphml.labelmodel;

/**
 * An entry of the resource section.
 */
interface LabelModelEntry {

  /** The id of the entry. */
  String getKey();

  /** The type written with the entry, or null. */
  String getLabel();

  /** The serializer that writes the value, or null. */
  b.k.a.b.o getModel();

  /** The object written. */
  Object getValue();
}
