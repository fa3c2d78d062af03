package app.diagram.group;

import app.geom.Insets2;

import java.awt.geom.Rectangle2D;

/**
 * A shape that lays itself out around its content and can be given extra insets.
 */
public interface Layoutable {

  Rectangle2D getBounds();

  /**
   * Sets extra insets that keep the shape at least as large as given.
   */
  void setInsets( Insets2 ins );
}
