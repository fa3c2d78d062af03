package app.graph.label.io;

/**
 * Receives a sectioned configuration: nested sections holding key and value pairs.
 */
public interface ConfigTarget {
    void beginSection(String name);

    void endSection(String name);

    void set(String key, Object value);
}
