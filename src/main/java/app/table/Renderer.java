/*
 * Painting contract for a graph view, with a main paint pass and a separate overlay pass.
 */
package app.table;

import java.awt.Graphics2D;

public interface Renderer {
    void paint(Graphics2D graphics, GraphView view);

    void paintOverlay(Graphics2D graphics, GraphView view);
}
