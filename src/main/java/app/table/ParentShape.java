package app.table;

import app.geom.Size2;

/**
 * A shape that constrains its own size.
 */
public interface ParentShape {
    Size2 getPreferredSize();
}
