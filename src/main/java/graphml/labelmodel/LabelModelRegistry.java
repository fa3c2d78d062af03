package graphml.labelmodel;

import java.util.Collection;

/**
 * Collects the objects written once in the resource section and referred to by id.
 */
interface LabelModelRegistry {

  LabelModelEntry createEntry(Object key, b.k.a.b.o writer);

  LabelModelEntry createNamedEntry(Object key, b.k.a.b.o writer, String type);

  Collection getEntries();

  boolean hasEntry(Object key);

  void writeEntries(b.k.a.b.j context, b.k.a.b.v out) throws b.k.a.b.J;
}
