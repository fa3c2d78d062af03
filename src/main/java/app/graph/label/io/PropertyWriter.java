package app.graph.label.io;

/**
 * Receives the key and value pairs of a written item.
 */
public interface PropertyWriter {
    void set(String key, Object value);
}
