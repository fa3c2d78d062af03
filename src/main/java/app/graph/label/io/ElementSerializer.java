package app.graph.label.io;

import java.io.IOException;

/**
 * Writes the properties of one item to a property writer.
 */
public interface ElementSerializer {
    void write(Object item, PropertyWriter writer) throws IOException;
}
