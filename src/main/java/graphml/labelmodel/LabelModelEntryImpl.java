/*
 * Holds one resource-section entry exactly as passed to the constructor: id, type, writer and
 * value. The getters return them unchanged, and since every field is final, an entry never changes
 * after it is built.
 */
package graphml.labelmodel;

class LabelModelEntryImpl implements LabelModelEntry {
  private final String id;
  private final String type;
  private final b.k.a.b.o writer;
  private final Object value;

  LabelModelEntryImpl(String id, String type, b.k.a.b.o writer, Object value) {
    this.id = id;
    this.type = type;
    this.writer = writer;
    this.value = value;
  }

  public String getId() {
    return id;
  }

  public String getType() {
    return type;
  }

  public b.k.a.b.o getWriter() {
    return writer;
  }

  public Object getValue() {
    return value;
  }
}
