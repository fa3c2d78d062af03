/*
 * Keeps one resource entry per key object and writes all entries as "Resource" elements in the
 * graphml namespace. Each entry gets a sequential numeric string id. idMap ensures each key
 * appears once, and the entries list keeps insertion order for writing.
 */
package graphml.labelmodel;

import app.table.BitKey;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Helper class which manages entries for the resource section.
 */
class ResourceRegistry implements LabelModelRegistry {
  
  private HashMap idMap = new HashMap();
  private List entries = new LinkedList();
  private int idCounter;

  
  public LabelModelEntry createEntry(Object key, b.k.a.b.o writer) {
    return this.createNamedEntry(key, writer, null);
  }


  /**
   * A repeated key returns the existing entry and ignores the new writer and type. Ids start at
   * "1", so the third distinct key gets "3".
   */
  public LabelModelEntry createNamedEntry(Object key, b.k.a.b.o writer, final String type) {
    if (this.hasEntry(key)) {
      return (LabelModelEntry) this.idMap.get(key);
    }
    idCounter++;
    final String id = String.valueOf(idCounter);
    final LabelModelEntryImpl entry = new LabelModelEntryImpl(id, type, writer, key);
    this.idMap.put(key, entry);
    this.entries.add(entry);
    return entry;
  }

  
  public Collection getEntries() {
    return this.entries;
  }

  
  public boolean hasEntry(Object key) {
    return this.idMap.containsKey(key);
  }

  
  public void writeEntries(final b.k.a.b.j w, final b.k.a.b.v out) throws b.k.a.b.J {
    // Because of the continue after the first entry, each pass writes only entry i. size() is
    // rechecked each pass, so entries that a writer appends while writing are reached by later
    // passes.
    L: for (int i = 0; i < entries.size(); ++i) {
      //we may get new entries when we write
      //so keep iterating until we have written them all
      List snapshot = new LinkedList(this.entries);
      
      for (final Iterator it = snapshot.listIterator(i); it.hasNext();) {
        LabelModelEntry entry = (LabelModelEntry) it.next();
        b.k.a.b.o writer = entry.getWriter();
        out.a("Resource", "http://www.yworks.com/xml/graphml");
        out.c("id", entry.getId());
        String type = entry.getType();
        if (type != null && type.length() > 0) {
          out.c("type", type);
        }
        // Without a writer, the value is handed to the b.k.a.b.j passed in.
        if (writer != null) {
          writer.a(new b.k.a.b.m(this, w, entry.getValue()));
        }
        else {
          w.c(entry.getValue());
        }
        out.c();
        continue L;
      }
    }
  }
  private static final long encryptionKey = BitKey.createRange(2694012402068494493L, -7699237398580101719L, null).mixIn(255953918749051L);
}
